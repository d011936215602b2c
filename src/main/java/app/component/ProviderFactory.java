/*
 * Dagger factory that yields the PolicyGroupDaoBase that WorkerModule.getPolicyProvider reads from
 * an AppDatabaseHolder's database. get() pulls the holder from the provider and routes it through
 * the static provideInfo, which throws NullPointerException if the DAO is null.
 */
package app.component;

import malware.dao.PolicyGroupDaoBase;

import app.database2.AppDatabaseHolder;

public final class ProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<AppDatabaseHolder> provider;
    private final WorkerModule workerModule;

    public ProviderFactory(WorkerModule module, javax.inject.Provider<AppDatabaseHolder> provider2) {
        this.workerModule = module;
        this.provider = provider2;
    }

    public static ProviderFactory create(WorkerModule module, javax.inject.Provider<AppDatabaseHolder> provider2) {
        return new ProviderFactory(module, provider2);

    }

    public static PolicyGroupDaoBase provideInfo(WorkerModule worker, AppDatabaseHolder dbh) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(worker.getPolicyProvider(dbh));

    }

    @Override
    public PolicyGroupDaoBase get() {
        // The provider is asked again on each call; whether the same DAO comes back depends on
        // what the holder's database returns.
        return provideInfo(this.workerModule, this.provider.get());

    }
}
