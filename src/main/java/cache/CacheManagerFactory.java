package cache;

import config.ConfigStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import malware.dao.AppThreatFactorsDao;
import malware.dao.ThreatPolicySource;

public final class CacheManagerFactory implements Factory<CacheManager> {
    private final Provider<AppThreatFactorsDao> threatFactorsDaoProvider;
    private final Provider<? extends ConfigStore> configStoreProvider;

    public CacheManagerFactory(Provider<AppThreatFactorsDao> threatFactorsDaoProvider, Provider<? extends ConfigStore> configStoreProvider) {
        this.threatFactorsDaoProvider = threatFactorsDaoProvider;
        this.configStoreProvider = configStoreProvider;
    }

    /**
     * The core graph passes the threat policy source as well; the cache does not read it.
     */
    public static CacheManagerFactory create(Provider<AppThreatFactorsDao> threatFactorsDaoProvider, Provider<? extends ConfigStore> configStore,
                                             Provider<ThreatPolicySource> threatPolicySource) {
        return new CacheManagerFactory(threatFactorsDaoProvider, configStore);
    }

    @Override
    public CacheManager get() {
        return new CacheManager(threatFactorsDaoProvider.get(), configStoreProvider.get());
    }
}
