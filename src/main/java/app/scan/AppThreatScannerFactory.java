/*
 * Builds AppThreatScanner objects for a Dagger object graph from seven javax.inject Providers, one
 * per constructor dependency. The instance method get resolves every provider on each call and
 * hands the values to the static newInstance, which calls the constructor in its parameter order.
 * The static create only wraps providers into a new factory without resolving any of them. No
 * scanner is cached here, so how often a new scanner or new dependencies appear depends on the
 * providers' bindings.
 */
package app.scan;

import cache.CacheManager;
import com.gallarix.odd.ThreatFactorSyncer;
import config.ConfigStore;
import app.core2.BaseScanner;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.network.BaseNetworkChecker;
import threat.ThreatListProcessor;
import threat.ThreatManager;

public final class AppThreatScannerFactory implements Factory<AppThreatScanner> {
    /**
     * Providers rather than values are held, so building the factory resolves nothing; each
     * dependency is obtained only when get runs.
     */
    private final Provider<BaseNetworkChecker> connectivityProvider;

    private final Provider<ConfigStore> preferencesProvider;

    private final Provider<BaseScanner> policyCheckerProvider;

    private final Provider<ThreatFactorSyncer> threatAnalyzerProvider;

    private final Provider<CacheManager> threatCacheProvider;

    private final Provider<ThreatListProcessor> threatReporterProvider;

    private final Provider<ThreatManager> threatStorageProvider;

    public AppThreatScannerFactory(Provider<BaseNetworkChecker> connectivityProvider,
                                   Provider<ConfigStore> preferencesProvider,
                                   Provider<BaseScanner> policyCheckerProvider,
                                   Provider<ThreatFactorSyncer> threatAnalyzerProvider,
                                   Provider<CacheManager> threatCacheProvider,
                                   Provider<ThreatListProcessor> threatReporterProvider,
                                   Provider<ThreatManager> threatStorageProvider) {
        this.connectivityProvider = connectivityProvider;
        this.preferencesProvider = preferencesProvider;
        this.policyCheckerProvider = policyCheckerProvider;
        this.threatAnalyzerProvider = threatAnalyzerProvider;
        this.threatCacheProvider = threatCacheProvider;
        this.threatReporterProvider = threatReporterProvider;
        this.threatStorageProvider = threatStorageProvider;
    }

    @Override
    public AppThreatScanner get() {
        // The provider order must follow newInstance's parameters; since the seven declared types
        // differ, swapping two of them fails to compile unless one type is assignable to the
        // other.
        return newInstance(
                connectivityProvider.get(),
                preferencesProvider.get(),
                policyCheckerProvider.get(),
                threatAnalyzerProvider.get(),
                threatCacheProvider.get(),
                threatReporterProvider.get(),
                threatStorageProvider.get());
    }

    public static AppThreatScanner newInstance(BaseNetworkChecker connectivity,
                                               ConfigStore preferences,
                                               BaseScanner policyChecker,
                                               ThreatFactorSyncer threatAnalyzer,
                                               CacheManager threatCache,
                                               ThreatListProcessor threatReporter,
                                               ThreatManager threatStorage) {
        // Arguments pass straight through, so the scanner gets exactly the objects given here,
        // which also allows building one with hand-made dependencies outside the graph.
        return new AppThreatScanner(connectivity, preferences, policyChecker, threatAnalyzer, threatCache, threatReporter, threatStorage);
    }

    public static AppThreatScannerFactory create(Provider<BaseNetworkChecker> connectivityProvider,
                                                 Provider<ConfigStore> preferencesProvider,
                                                 Provider<BaseScanner> policyCheckerProvider,
                                                 Provider<ThreatFactorSyncer> threatAnalyzerProvider,
                                                 Provider<CacheManager> threatCacheProvider,
                                                 Provider<ThreatListProcessor> threatReporterProvider,
                                                 Provider<ThreatManager> threatStorageProvider) {
        // Each call returns a new factory around the same providers; nothing is resolved until get
        // is called.
        return new AppThreatScannerFactory(connectivityProvider,
                preferencesProvider,
                policyCheckerProvider,
                threatAnalyzerProvider,
                threatCacheProvider,
                threatReporterProvider,
                threatStorageProvider);
    }
}
