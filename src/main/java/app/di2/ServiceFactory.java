/*
 * Supplies the LicenseApi by asking Retrofit to create an implementation of that interface through
 * NetworkModule.provideServiceB. Each get fetches a Retrofit from its provider and creates a fresh
 * API object; a null would throw NullPointerException via checkNotNullFromProvides.
 */
package app.di2;

import app.licensing.LicenseApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ServiceFactory implements Provider {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ServiceFactory(NetworkModule networkModule, Provider<Retrofit> provider) {
        module = networkModule;
        retrofitProvider = provider;
    }

    public static ServiceFactory create(NetworkModule networkModule, Provider<Retrofit> provider) {
        return new ServiceFactory(networkModule, provider);
    }

    public static LicenseApi proxyProvideServiceB(NetworkModule networkModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(networkModule.provideServiceB(retrofit));
    }

    @Override
    public LicenseApi get() {
        return proxyProvideServiceB(module, retrofitProvider.get());
    }
}
