/*
 * Supplies the TLS-configured OkHttpClient by pulling an interceptor, an SSLSocketFactory and a
 * TrustManager array from three providers and handing them to NetworkModule.createOkHttpClient.
 * Each get builds a new client; nothing here caches it.
 */
package app.di2;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Provider {
    private final NetworkModule module;

    private final Provider<Interceptor> interceptorProvider;

    private final Provider<SSLSocketFactory> sslSocketFactoryProvider;

    private final Provider<TrustManager[]> trustManagersProvider;

    public OkHttpClientFactory(
            NetworkModule networkModule,
            Provider<Interceptor> interceptorProvider,
            Provider<SSLSocketFactory> sslSocketFactoryProvider,
            Provider<TrustManager[]> trustManagersProvider) {
        module = networkModule;
        this.interceptorProvider = interceptorProvider;
        this.sslSocketFactoryProvider = sslSocketFactoryProvider;
        this.trustManagersProvider = trustManagersProvider;
    }

    public static OkHttpClientFactory create(
            NetworkModule networkModule,
            Provider<Interceptor> interceptorProvider,
            Provider<SSLSocketFactory> sslSocketFactoryProvider,
            Provider<TrustManager[]> trustManagersProvider) {
        return new OkHttpClientFactory(networkModule, interceptorProvider, sslSocketFactoryProvider, trustManagersProvider);
    }

    /**
     * createOkHttpClient returns null when building fails, for example when the array is empty or
     * its first element is not an X509TrustManager; checkNotNullFromProvides then throws
     * NullPointerException, so the failure surfaces here instead of as a null client.
     */
    public static OkHttpClient proxyCreateOkHttpClient(
            NetworkModule networkModule, Interceptor interceptor, SSLSocketFactory sSLSocketFactory, TrustManager[] trustManagerArr) {
        return Preconditions.checkNotNullFromProvides(networkModule.createOkHttpClient(interceptor, sSLSocketFactory, trustManagerArr));
    }

    @Override
    public OkHttpClient get() {
        // Providers are called in argument order: interceptor, socket factory, trust managers; the
        // socket factory and the array are fetched independently of each other.
        return proxyCreateOkHttpClient(
                module,
                interceptorProvider.get(),
                sslSocketFactoryProvider.get(),
                trustManagersProvider.get());
    }
}
