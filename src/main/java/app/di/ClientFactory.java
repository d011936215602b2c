/*
 * Dagger factory for InsecureHttpClient. Each get() resolves a builder, DeviceInfo and Interceptor
 * from its three providers and hands them, with the module, to SecurityModule.createProxyClient.
 * Preconditions.checkNotNull turns a null from the module into a NullPointerException.
 */
package app.di;

import app.core2.DeviceInfo;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import httpclient.InsecureHttpClient;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory implements Factory<InsecureHttpClient> {
    private final SecurityModule module;
    private final Provider<OkHttpClient.Builder> builderProvider;
    private final Provider<DeviceInfo> settingsProvider;
    private final Provider<Interceptor> sessionProvider;

    public ClientFactory(SecurityModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<DeviceInfo> settingsProvider, Provider<Interceptor> sessionProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public InsecureHttpClient get() {
        // The providers are queried on every call, so unscoped dependencies yield a fresh builder
        // and interceptor each time.
        return provideProxyClient(module, builderProvider.get(), settingsProvider.get(), sessionProvider.get());
    }

    public static ClientFactory create(SecurityModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<DeviceInfo> settingsProvider, Provider<Interceptor> sessionProvider) {
        return new ClientFactory(module, builderProvider, settingsProvider, sessionProvider);
    }

    /**
     * The module reads the user agent from deviceInfo, and it does not catch exceptions from
     * InsecureHttpClient.create, so they reach the caller here.
     */
    public static InsecureHttpClient provideProxyClient(SecurityModule instance, OkHttpClient.Builder urlBuilder, DeviceInfo deviceInfo, Interceptor scanRequest) {
        return Preconditions.checkNotNull(instance.createProxyClient(urlBuilder, deviceInfo, scanRequest));
    }
}
