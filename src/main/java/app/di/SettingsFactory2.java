/*
 * Dagger factory that supplies a ThreatRecordDao. On each get() it resolves the AppDatabaseHolder
 * and reads the holder's event DAO through SecurityModule.getReportModule; checkNotNull rejects a
 * null DAO with a NullPointerException.
 */
package app.di;

import app.database2.AppDatabaseHolder;
import javax.inject.Provider;
import malware.dao.ThreatRecordDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory2 implements Factory<ThreatRecordDao> {
    private final SecurityModule module;
    private final Provider<AppDatabaseHolder> moduleProvider;

    public SettingsFactory2(SecurityModule module, Provider<AppDatabaseHolder> moduleProvider) {
        this.module = module;
        this.moduleProvider = moduleProvider;
    }

    @Override
    public ThreatRecordDao get() {
        return provideSettingsModule(module, moduleProvider.get());
    }

    public static SettingsFactory2 create(SecurityModule module, Provider<AppDatabaseHolder> moduleProvider) {
        return new SettingsFactory2(module, moduleProvider);
    }

    /**
     * Goes through getReportModule, not getSettingsModule, which returns a PolicyMitigationDaoBase
     * instead.
     */
    public static ThreatRecordDao provideSettingsModule(SecurityModule instance, AppDatabaseHolder db) {
        return Preconditions.checkNotNull(instance.getReportModule(db));
    }
}
