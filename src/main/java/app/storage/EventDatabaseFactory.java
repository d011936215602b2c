package app.storage;

import android.content.Context;

import com.velrino.zonealarm.mobilesecurity.Apps.InstalledAppsHelper;
import com.velrino.zonealarm.mobilesecurity.Events.db.AppEventDB;

import app.core.AlertedAppsStore;

import fi.c_2;

/**
 * Each get() creates a new EventDatabase from a fresh value of each of the four fields. Nothing is
 * cached, so repeated calls give separate helpers.
 */
public final class EventDatabaseFactory implements c_2<EventDatabase> {
    private final c_2<Context> contextProvider;

    private final c_2<InstalledAppsHelper> repoProvider;

    private final c_2<AlertedAppsStore> scannerProvider;

    private final c_2<AppEventDB> dbProvider;

    public EventDatabaseFactory(c_2<Context> contextProvider,
            c_2<InstalledAppsHelper> repoProvider,
            c_2<AlertedAppsStore> scannerProvider,
            c_2<AppEventDB> dbProvider) {
        this.contextProvider = contextProvider;
        this.repoProvider = repoProvider;
        this.scannerProvider = scannerProvider;
        this.dbProvider = dbProvider;
    }

    @Override
    public EventDatabase get() {
        // Arguments follow the EventDatabase constructor order: context, installed apps helper,
        // alerted apps store, then event db.
        return newEventDatabase(
                contextProvider.get(),
                repoProvider.get(),
                scannerProvider.get(),
                dbProvider.get());
    }

    public static EventDatabaseFactory create(c_2<Context> contextProvider,
            c_2<InstalledAppsHelper> repoProvider, c_2<AlertedAppsStore> scannerProvider,
            c_2<AppEventDB> appEventDbProvider) {
        return new EventDatabaseFactory(contextProvider, repoProvider, scannerProvider, appEventDbProvider);
    }

    /**
     * Static so callers holding the four values can build an EventDatabase without going through
     * the factory fields.
     */
    public static EventDatabase newEventDatabase(Context context,
            InstalledAppsHelper installedAppsHelper, AlertedAppsStore apkScanTask,
            AppEventDB appEventDb) {
        return new EventDatabase(context, installedAppsHelper, apkScanTask, appEventDb);
    }
}
