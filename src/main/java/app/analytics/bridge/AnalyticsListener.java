/*
 * Receives analytics service messages and turns each one into an event name plus a parameter
 * bundle, routing it by its "_o" origin value. The two receivers start out null and are set by
 * AnalyticsBridge once registration succeeds. Any event that arrives before a receiver is set is
 * dropped.
 */
package app.analytics.bridge;

import analytics.AnalyticsService;

import android.os.Bundle;

import diagnostics.DiagnosticLogger;

import events.EventReceiver;

import java.util.Locale;

class AnalyticsListener implements AnalyticsService.MessageListener {
    private EventReceiver otherListener;
    private EventReceiver crashlyticsListener;

    /**
     * A null receiver means the bridge has not wired it yet, and the event is silently dropped.
     */
    private static void dispatch(EventReceiver listener, String event, Bundle extras) {
        if(listener != null) {
            listener.onEvent(event, extras);
        }
    }

    // Events with the "clx" origin go to the Crashlytics receiver, all others to the other one.
    private void routeEvent(String event, Bundle extras) {
        String origin = extras.getString("_o");
        if("clx".equals(origin)) {
            dispatch(this.crashlyticsListener, event, extras);
        } else {
            dispatch(this.otherListener, event, extras);
        }

    }

    @Override
    public void onMessage(int id, Bundle bundle) {
        DiagnosticLogger.getInstance().verbose(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", id, bundle));
        // Messages with a null bundle or no "name" entry are ignored after being logged.
        if(bundle != null) {
            String eventName = bundle.getString("name");
            if(eventName != null) {
                Bundle extras = bundle.getBundle("params");
                // An empty bundle stands in for missing params, so routeEvent can call getString
                // safely. With no "_o" key the origin is null, and the event goes to the other
                // receiver.
                if(extras == null) {
                    extras = new Bundle();
                }

                this.routeEvent(eventName, extras);
            }
        }
    }

    public void setOtherListener(EventReceiver otherListener) {
        this.otherListener = otherListener;
    }

    public void setCrashlyticsListener(EventReceiver crashlyticsListener) {
        this.crashlyticsListener = crashlyticsListener;
    }
}
