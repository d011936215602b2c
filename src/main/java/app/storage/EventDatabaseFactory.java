/*
 * Supplies EventDatabase instances for dependency injection, with one provider for each
 * constructor argument. It reaches the package-private constructor from the same package. Each get
 * draws fresh values from all four providers and builds a new EventDatabase.
 */
package app.storage;

import android.content.Context;

import com.velrino.zonealarm.mobilesecurity.Apps.InstalledAppsHelper;
import com.velrino.zonealarm.mobilesecurity.Events.db.AppEventDB;

import app.core.AlertedAppsStore;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class EventDatabaseFactory implements Factory<EventDatabase> {
    private final Provider<Context> contextProvider;

    private final Provider<InstalledAppsHelper> repoProvider;

    private final Provider<AlertedAppsStore> scannerProvider;

    private final Provider<AppEventDB> dbProvider;

    public EventDatabaseFactory(Provider<Context> contextProvider,
            Provider<InstalledAppsHelper> repoProvider,
            Provider<AlertedAppsStore> scannerProvider,
            Provider<AppEventDB> dbProvider) {
        this.contextProvider = contextProvider;
        this.repoProvider = repoProvider;
        this.scannerProvider = scannerProvider;
        this.dbProvider = dbProvider;
    }

    @Override
    public EventDatabase get() {
        // Takes the values from the providers in constructor order: context, installed-apps
        // helper, alerted-apps store, then the app event DB.
        return newEventDatabase(
                contextProvider.get(),
                repoProvider.get(),
                scannerProvider.get(),
                dbProvider.get());
    }

    public static EventDatabaseFactory create(Provider<Context> contextProvider,
            Provider<InstalledAppsHelper> repoProvider, Provider<AlertedAppsStore> scannerProvider,
            Provider<AppEventDB> appEventDbProvider) {
        return new EventDatabaseFactory(contextProvider, repoProvider, scannerProvider, appEventDbProvider);
    }

    /**
     * Static builder for callers that already hold the dependencies and need no provider. The
     * parameter names differ from the fields, but the arguments map in the same order.
     */
    public static EventDatabase newEventDatabase(Context context,
            InstalledAppsHelper installedAppsHelper, AlertedAppsStore apkScanTask,
            AppEventDB appEventDb) {
        return new EventDatabase(context, installedAppsHelper, apkScanTask, appEventDb);
    }
}
