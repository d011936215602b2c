/*
 * Supplies an OkHttpClient with only the injected interceptor and the module's 20-second timeouts,
 * without the custom socket factory or trust manager, so it uses OkHttp's default TLS settings.
 * Each get builds a new client, and a null result would throw NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class PlainHttpClientFactory implements Provider {
    private final NetworkModule module;

    private final Provider<Interceptor> interceptorProvider;

    public PlainHttpClientFactory(NetworkModule networkModule, Provider<Interceptor> provider) {
        module = networkModule;
        interceptorProvider = provider;
    }

    public static PlainHttpClientFactory create(NetworkModule networkModule, Provider<Interceptor> provider) {
        return new PlainHttpClientFactory(networkModule, provider);
    }

    public static OkHttpClient proxyCreatePlainOkHttpClient(NetworkModule networkModule, Interceptor interceptor) {
        return Preconditions.checkNotNullFromProvides(networkModule.createPlainOkHttpClient(interceptor));
    }

    @Override
    public OkHttpClient get() {
        return proxyCreatePlainOkHttpClient(module, interceptorProvider.get());
    }
}
