/*
 * Dagger factory that yields an EventRepository2 built by WorkerModule.createSdkService from an
 * AppDatabaseHolder. get() pulls the holder from the provider and routes it through the static
 * provideSdkService, which rejects a null result with NullPointerException.
 */
package app.component;

import app.core2.EventRepository2;

import app.database2.AppDatabaseHolder;

public final class ModuleProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<AppDatabaseHolder> provider;
    private final WorkerModule workerModule;

    public ModuleProviderFactory(WorkerModule module, javax.inject.Provider<AppDatabaseHolder> provider2) {
        this.workerModule = module;
        this.provider = provider2;
    }

    public static ModuleProviderFactory create(WorkerModule module, javax.inject.Provider<AppDatabaseHolder> provider2) {
        return new ModuleProviderFactory(module, provider2);

    }

    public static EventRepository2 provideSdkService(WorkerModule worker, AppDatabaseHolder dbh) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(worker.createSdkService(dbh));

    }

    @Override
    public EventRepository2 get() {
        // Nothing is cached: each call fetches a holder and, since createSdkService constructs a
        // new EventRepository, returns a fresh repository.
        return provideSdkService(this.workerModule, this.provider.get());

    }
}
