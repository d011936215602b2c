package app.di2;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the pinned client; the interceptor, socket factory and trust managers each come from
 * their own provider.
 */
public final class OkHttpClientFactory implements Provider {
    private final NetworkModule module;

    private final Provider<Interceptor> interceptorProvider;

    private final Provider<SSLSocketFactory> sslSocketFactoryProvider;

    private final Provider<TrustManager[]> trustManagersProvider;

    public OkHttpClientFactory(
            NetworkModule networkModule,
            Provider<Interceptor> provider,
            Provider<SSLSocketFactory> provider2,
            Provider<TrustManager[]> provider3) {
        module = networkModule;
        interceptorProvider = provider;
        sslSocketFactoryProvider = provider2;
        trustManagersProvider = provider3;
    }

    public static OkHttpClientFactory create(
            NetworkModule networkModule,
            Provider<Interceptor> provider,
            Provider<SSLSocketFactory> provider2,
            Provider<TrustManager[]> provider3) {
        return new OkHttpClientFactory(networkModule, provider, provider2, provider3);
    }

    /**
     * If the module logged a failure and returned null, this throws instead of handing out a
     * missing client.
     */
    public static OkHttpClient proxyCreateOkHttpClient(
            NetworkModule networkModule, Interceptor interceptor, SSLSocketFactory sSLSocketFactory, TrustManager[] trustManagerArr) {
        return Preconditions.checkNotNullFromProvides(networkModule.createOkHttpClient(interceptor, sSLSocketFactory, trustManagerArr));
    }

    /**
     * The trust managers are fetched separately from the socket factory, so two arrays may exist.
     * The client verifies with index 0 of this one, while the socket factory uses its own.
     */
    @Override
    public OkHttpClient get() {
        return proxyCreateOkHttpClient(
                module,
                interceptorProvider.get(),
                sslSocketFactoryProvider.get(),
                trustManagersProvider.get());
    }
}
