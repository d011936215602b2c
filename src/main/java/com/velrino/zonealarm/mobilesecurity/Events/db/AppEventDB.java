/*
 * Room database base class that records newly seen apps as events and deletes events for removed
 * packages through AppEventDao. recordNewAppEvents reads the events from the last four hours and
 * indexes them by hash. It then inserts one event for each current app whose name is non-empty and
 * not already in that index.
 */
package com.velrino.zonealarm.mobilesecurity.Events.db;

import android.text.TextUtils;

import app.protect.AppMetadata;

import com.velrino.zonealarm.mobilesecurity.Apps.ThreatResult;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AppEventDB extends RoomDatabase {

    /**
     * The lookup uses the app's name, which matches the map built by putEvent because
     * addEventFromApp stores the name as the event's hash; an empty or null name counts as not
     * new.
     */
    public static boolean isNewApp(Map<String, AppEvent> recentEvents,
                                   ThreatResult app) {
        return !(TextUtils.isEmpty(app.getName()) || recentEvents.containsKey(app.getName()));
    }

    public static void putEvent(Map<String, AppEvent> recentEvents, AppEvent event) {
        recentEvents.put(event.getId().getHash(), event);
    }

    /**
     * Stores the app's name as the hash and its path as both path and name, all stamped with the
     * shared time now.
     */
    public static void addEventFromApp(List<AppEvent> eventList, long now, ThreatResult app) {
        AppEvent event = new AppEvent(app.getName(), app.getPath(), app.getPath(),
            app.getType(), now);
        eventList.add(event);
    }

    public abstract AppEventDao getDao();

    public List<AppEvent> recordNewAppEvents(List<ThreatResult> currentApps) {
        long now = System.currentTimeMillis();
        AppEventDao eventDao = getDao();
        // Events recorded within the last four hours
        Collection<AppEvent> recentEvents = eventDao.getEventsSince(now - (4 * 3600 * 1000));

        HashMap<String, AppEvent> recentAppMap = new HashMap<>();
        // A later event with the same hash overwrites an earlier one; only the presence of the key
        // matters.
        recentEvents.stream().forEach((e) -> putEvent(recentAppMap, e));

        ArrayList<AppEvent> updates = new ArrayList<>();
        currentApps.stream()
                .filter((a) -> isNewApp(recentAppMap, a))
                .forEach((e) -> addEventFromApp(updates, now, e));

        // The list that was inserted is also returned, and it is empty when no app is new.
        eventDao.insertAll(updates);
        return updates;
    }

    public void recordPackageChanges(AppMetadata[] appUpdates) {
        List<AppEvent.EventId> removedIds = new ArrayList<>();
        for (AppMetadata next : appUpdates) {
            // Each removed package becomes an EventId of its appId and packageName, and
            // deleteByIds then deletes them one at a time.
            removedIds.add(new AppEvent.EventId(next.appId, next.packageName));
        }
        getDao().deleteByIds(removedIds);
    }

}
