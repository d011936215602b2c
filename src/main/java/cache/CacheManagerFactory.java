package cache;

import dagger.internal.Factory;
import javax.inject.Provider;
import malware.dao.AppThreatFactorsDao;

public final class CacheManagerFactory implements Factory<CacheManager> {
    private final Provider<AppThreatFactorsDao> threatFactorsDaoProvider;

    public CacheManagerFactory(Provider<AppThreatFactorsDao> threatFactorsDaoProvider) {
        this.threatFactorsDaoProvider = threatFactorsDaoProvider;
    }

    public static CacheManagerFactory create(Provider<AppThreatFactorsDao> threatFactorsDaoProvider) {
        return new CacheManagerFactory(threatFactorsDaoProvider);
    }

    @Override
    public CacheManager get() {
        return new CacheManager(threatFactorsDaoProvider.get());
    }
}
