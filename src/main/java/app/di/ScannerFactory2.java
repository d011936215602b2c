/*
 * Dagger factory that supplies an AppThreatFactorsDao. On each get() it resolves the
 * AppDatabaseHolder and reads the holder's app-threat DAO via SecurityModule.getScanModule;
 * checkNotNull turns a null DAO into a NullPointerException.
 */
package app.di;

import app.database2.AppDatabaseHolder;
import javax.inject.Provider;
import malware.dao.AppThreatFactorsDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScannerFactory2 implements Factory<AppThreatFactorsDao> {
    private final SecurityModule module;
    private final Provider<AppDatabaseHolder> moduleProvider;

    public ScannerFactory2(SecurityModule module, Provider<AppDatabaseHolder> moduleProvider) {
        this.module = module;
        this.moduleProvider = moduleProvider;
    }

    @Override
    public AppThreatFactorsDao get() {
        return provideScanModule(module, moduleProvider.get());
    }

    public static ScannerFactory2 create(SecurityModule module, Provider<AppDatabaseHolder> moduleProvider) {
        return new ScannerFactory2(module, moduleProvider);
    }

    /**
     * Static entry usable without a factory instance when the holder is already available.
     */
    public static AppThreatFactorsDao provideScanModule(SecurityModule instance, AppDatabaseHolder db) {
        return Preconditions.checkNotNull(instance.getScanModule(db));
    }
}
