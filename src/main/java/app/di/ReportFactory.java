/*
 * Dagger factory that supplies an ArpRecordDao. On each get() it resolves the AppDatabaseHolder
 * and reads the holder's malware DAO through SecurityModule.getNetworkModule; checkNotNull rejects
 * a null DAO with a NullPointerException.
 */
package app.di;

import app.database2.AppDatabaseHolder;
import javax.inject.Provider;
import malware.dao.ArpRecordDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportFactory implements Factory<ArpRecordDao> {
    private final SecurityModule module;
    private final Provider<AppDatabaseHolder> moduleProvider;

    public ReportFactory(SecurityModule module, Provider<AppDatabaseHolder> moduleProvider) {
        this.module = module;
        this.moduleProvider = moduleProvider;
    }

    @Override
    public ArpRecordDao get() {
        return provideReportModule(module, moduleProvider.get());
    }

    public static ReportFactory create(SecurityModule module, Provider<AppDatabaseHolder> moduleProvider) {
        return new ReportFactory(module, moduleProvider);
    }

    /**
     * Static entry usable without a factory instance when the database holder is already at hand.
     */
    public static ArpRecordDao provideReportModule(SecurityModule instance, AppDatabaseHolder db) {
        return Preconditions.checkNotNull(instance.getNetworkModule(db));
    }
}
