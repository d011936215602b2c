/*
 * Supplies a ZcloudClient built from an OkHttpClient and a BaseUrlConfig via
 * NetworkModule.createScanService. Each get fetches both dependencies anew, client first, then
 * config, and builds a new ZcloudClient; a null from the module throws NullPointerException
 * through checkNotNullFromProvides.
 */
package app.di2;

import app.account.signup.ZcloudClient;
import app.serverconfig.BaseUrlConfig;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ScanServiceFactory implements Provider {
    private final NetworkModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<BaseUrlConfig> baseUrlConfigProvider;

    public ScanServiceFactory(
            NetworkModule networkModule,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<BaseUrlConfig> baseUrlConfigProvider) {
        module = networkModule;
        this.okHttpClientProvider = okHttpClientProvider;
        this.baseUrlConfigProvider = baseUrlConfigProvider;
    }

    public static ScanServiceFactory create(
            NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider, Provider<BaseUrlConfig> baseUrlConfigProvider) {
        return new ScanServiceFactory(networkModule, okHttpClientProvider, baseUrlConfigProvider);
    }

    public static ZcloudClient proxyCreateScanService(
            NetworkModule networkModule, OkHttpClient okHttpClient, BaseUrlConfig baseUrlConfig) {
        return Preconditions.checkNotNullFromProvides(networkModule.createScanService(okHttpClient, baseUrlConfig));
    }

    @Override
    public ZcloudClient get() {
        // Both providers are asked on every call, so a client provider that returns a new client
        // each time gives each ZcloudClient its own client rather than a shared one.
        return proxyCreateScanService(
                module, okHttpClientProvider.get(), baseUrlConfigProvider.get());
    }
}
