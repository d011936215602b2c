/*
 * Static setters that put the event database, analytics tracker and URL-filtering manager into a
 * HistoryViewModel by writing its fields directly.
 */
package history;

import app.analytics.AnalyticsTracker;

import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;

import app.storage.EventDatabase;

public final class HistoryStateSetters {
    /**
     * Nothing is checked here, so any value passed, null included, replaces the field's current
     * value.
     */
    public static void setEventDatabase(HistoryViewModel viewModel, EventDatabase eventDatabase) {
        viewModel.eventDBHandler = eventDatabase;
    }

    public static void setAnalyticsTracker(HistoryViewModel viewModel, AnalyticsTracker tracker) {
        viewModel.tracker = tracker;
    }

    public static void setUrlFilteringManager(HistoryViewModel viewModel, UrlFilteringManager urlFilteringManager) {
        viewModel.urlFilteringManager = urlFilteringManager;
    }
}
