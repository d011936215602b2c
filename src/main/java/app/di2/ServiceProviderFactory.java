/*
 * Supplies an ErrorConverter built around a Retrofit instance through
 * NetworkModule.provideServiceA. Each get fetches a Retrofit from its provider and constructs a
 * new ErrorConverter, so two calls never share one; a null result would throw NullPointerException
 * via checkNotNullFromProvides.
 */
package app.di2;

import app.licensing.ErrorConverter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ServiceProviderFactory implements Provider {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ServiceProviderFactory(NetworkModule networkModule, Provider<Retrofit> provider) {
        module = networkModule;
        retrofitProvider = provider;
    }

    public static ServiceProviderFactory create(NetworkModule networkModule, Provider<Retrofit> provider) {
        return new ServiceProviderFactory(networkModule, provider);
    }

    public static ErrorConverter proxyProvideServiceA(NetworkModule networkModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(networkModule.provideServiceA(retrofit));
    }

    @Override
    public ErrorConverter get() {
        return proxyProvideServiceA(module, retrofitProvider.get());
    }
}
