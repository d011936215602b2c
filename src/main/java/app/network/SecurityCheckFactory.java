/*
 * Dagger factory that builds a DefaultNetworkChecker from ten providers. On each get(), six
 * providers are resolved to instances. The Scanner, InsecureHttpClient, HttpTransport and
 * OkHttpClient.Builder providers are passed through unresolved, so the checker decides when and
 * how often those objects are made. The create method only wraps providers in a factory, while
 * newInstance builds a checker directly from values that are already resolved. Each call to get()
 * returns a new checker, and this class caches nothing.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import config.ConfigStore;
import app.core2.ArpHelper;
import dagger.internal.Factory;
import httpclient.HttpTransport;
import httpclient.InsecureHttpClient;
import httpclient.Scanner;
import javax.inject.Provider;

public final class SecurityCheckFactory implements Factory<DefaultNetworkChecker> {

    private final Provider<Scanner> scannerProvider;
    private final Provider<InsecureHttpClient> configProvider;
    private final Provider<HttpTransport> deviceInfoProvider;
    private final Provider<WifiManager> wifiManagerProvider;
    private final Provider<AppInfoProvider> settingsStoreProvider;
    private final Provider<ArpHelper> reporterProvider;
    private final Provider<ConnectivityManager> connectivityManagerProvider;
    private final Provider<ConfigStore> resultStoreProvider;
    private final Provider<OkHttpClient.Builder> scanBuilderProvider;
    private final Provider<Interceptor> scanRequestProvider;

    public SecurityCheckFactory(Provider<Scanner> scannerProvider, Provider<InsecureHttpClient> configProvider, Provider<HttpTransport> deviceInfoProvider, Provider<WifiManager> wifiManagerProvider,
                                Provider<AppInfoProvider> settingsStoreProvider, Provider<ArpHelper> reporterProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<ConfigStore> resultStoreProvider,
                                Provider<OkHttpClient.Builder> scanBuilderProvider, Provider<Interceptor> scanRequestProvider) {
        // The constructor only stores the providers. None is called here, so nothing is created
        // before get().
        this.scannerProvider = scannerProvider;
        this.configProvider = configProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.wifiManagerProvider = wifiManagerProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.reporterProvider = reporterProvider;
        this.connectivityManagerProvider = connectivityManagerProvider;
        this.resultStoreProvider = resultStoreProvider;
        this.scanBuilderProvider = scanBuilderProvider;
        this.scanRequestProvider = scanRequestProvider;
    }

    /**
     * Takes four arguments as providers and six as plain instances. Their positions must line up
     * with the DefaultNetworkChecker constructor, because values are forwarded in exactly this
     * order.
     */
    public static DefaultNetworkChecker newInstance(Provider<Scanner> scannerProvider, Provider<InsecureHttpClient> configProvider, Provider<HttpTransport> deviceInfoProvider, WifiManager wifiManager,
                                                    AppInfoProvider settingsStore, ArpHelper reporter, ConnectivityManager connectivityManager, ConfigStore resultStore, Provider<OkHttpClient.Builder> scanBuilderProvider, Interceptor scanRequest) {
        return new DefaultNetworkChecker(scannerProvider, configProvider, deviceInfoProvider, wifiManager, settingsStore, reporter, connectivityManager, resultStore, scanBuilderProvider, scanRequest);
    }

    /**
     * Static entry point for component code. Like the constructor, it calls no provider.
     */
    public static SecurityCheckFactory create(Provider<Scanner> scannerProvider, Provider<InsecureHttpClient> configProvider, Provider<HttpTransport> deviceInfoProvider, Provider<WifiManager> wifiManagerProvider,
                                              Provider<AppInfoProvider> settingsStoreProvider, Provider<ArpHelper> reporterProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<ConfigStore> resultStoreProvider,
                                              Provider<OkHttpClient.Builder> scanBuilderProvider, Provider<Interceptor> scanRequestProvider) {
        return new SecurityCheckFactory(scannerProvider, configProvider, deviceInfoProvider, wifiManagerProvider, settingsStoreProvider, reporterProvider, connectivityManagerProvider, resultStoreProvider,
                scanBuilderProvider, scanRequestProvider);
    }

    @Override
    public DefaultNetworkChecker get() {
        // Each .get() here runs once per call of this method. Whether a provider returns the same
        // instance every time depends on its binding scope, not on this factory.
        return newInstance(this.scannerProvider, this.configProvider, this.deviceInfoProvider, this.wifiManagerProvider.get(), this.settingsStoreProvider.get(), this.reporterProvider.get(),
                this.connectivityManagerProvider.get(), this.resultStoreProvider.get(), this.scanBuilderProvider, this.scanRequestProvider.get());
    }

}
