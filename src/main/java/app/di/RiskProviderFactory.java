/*
 * Supplies an AppMetadataDao through the static provideRiskModule, which takes the holder's device
 * DAO via SecurityModule.getRiskModule and rejects null.
 */
package app.di;

import app.database2.AppDatabaseHolder;
import appdata.AppMetadataDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RiskProviderFactory implements Factory<AppMetadataDao> {
    @Override
    public AppMetadataDao get() {
        throw new UnsupportedOperationException();
    }

    public static AppMetadataDao provideRiskModule(SecurityModule instance, AppDatabaseHolder db) {
        return Preconditions.checkNotNull(instance.getRiskModule(db));
    }
}
