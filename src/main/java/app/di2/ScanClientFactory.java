/*
 * Supplies a JsonPoster wrapping whichever OkHttpClient its provider returns, so the client
 * binding chosen for that provider decides whether the custom TLS setup applies. Each get asks the
 * provider again and builds a new JsonPoster, with a null result turned into NullPointerException.
 */
package app.di2;

import app.net.JsonPoster;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ScanClientFactory implements Provider {
    private final NetworkModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public ScanClientFactory(NetworkModule networkModule, Provider<OkHttpClient> provider) {
        module = networkModule;
        okHttpClientProvider = provider;
    }

    public static ScanClientFactory create(NetworkModule networkModule, Provider<OkHttpClient> provider) {
        return new ScanClientFactory(networkModule, provider);
    }

    public static JsonPoster proxyProvideScanClient(NetworkModule networkModule, OkHttpClient okHttpClient) {
        return Preconditions.checkNotNullFromProvides(networkModule.provideScanClient(okHttpClient));
    }

    @Override
    public JsonPoster get() {
        return proxyProvideScanClient(module, okHttpClientProvider.get());
    }
}
