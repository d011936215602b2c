/*
 * Supplies an SSLSocketFactory from a TLS SSLContext initialised with the TrustManager array
 * fetched on each get. If NetworkModule.createSslSocketFactory fails it logs and returns null,
 * which checkNotNullFromProvides turns into NullPointerException here. Each get builds a new
 * SSLContext, so nothing is shared between calls.
 */
package app.di2;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SslSocketFactoryFactory implements Provider {
    private final NetworkModule module;

    private final Provider<TrustManager[]> trustManagersProvider;

    public SslSocketFactoryFactory(NetworkModule networkModule, Provider<TrustManager[]> provider) {
        module = networkModule;
        trustManagersProvider = provider;
    }

    public static SslSocketFactoryFactory create(
            NetworkModule networkModule, Provider<TrustManager[]> provider) {
        return new SslSocketFactoryFactory(networkModule, provider);
    }

    public static SSLSocketFactory proxyCreateSslSocketFactory(
            NetworkModule networkModule, TrustManager[] trustManagerArr) {
        return Preconditions.checkNotNullFromProvides(networkModule.createSslSocketFactory(trustManagerArr));
    }

    @Override
    public SSLSocketFactory get() {
        return proxyCreateSslSocketFactory(module, trustManagersProvider.get());
    }
}
