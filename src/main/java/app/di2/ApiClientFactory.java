/*
 * Supplies the OkHttp Interceptor built by NetworkModule.provideApiClient, a LoggingInterceptor
 * around a RequestLogger. Each get fetches a RequestLogger from its provider first and builds a
 * new interceptor; a null result throws NullPointerException via checkNotNullFromProvides.
 */
package app.di2;

import app.diagnostics.RequestLogger;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;

public final class ApiClientFactory implements Provider {
    private final NetworkModule module;

    private final Provider<RequestLogger> requestLoggerProvider;

    public ApiClientFactory(NetworkModule networkModule, Provider<RequestLogger> provider) {
        module = networkModule;
        requestLoggerProvider = provider;
    }

    public static ApiClientFactory create(NetworkModule networkModule, Provider<RequestLogger> provider) {
        return new ApiClientFactory(networkModule, provider);
    }

    public static Interceptor proxyProvideApiClient(NetworkModule networkModule, RequestLogger requestLogger) {
        return Preconditions.checkNotNullFromProvides(networkModule.provideApiClient(requestLogger));
    }

    @Override
    public Interceptor get() {
        // The logger provider is asked on every call, so whether the logger is shared depends on
        // how that provider is bound.
        return proxyProvideApiClient(module, requestLoggerProvider.get());
    }
}
