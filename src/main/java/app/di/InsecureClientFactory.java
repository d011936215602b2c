/*
 * Dagger factory for HttpTransport. get() resolves an OkHttpClient.Builder, DeviceInfo and
 * Interceptor and forwards them to SecurityModule.createInsecureClient. The module catches
 * construction exceptions and returns null, which checkNotNull here rethrows as a
 * NullPointerException, so a failed build surfaces at injection rather than at first use.
 */
package app.di;

import app.core2.DeviceInfo;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import httpclient.HttpTransport;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InsecureClientFactory implements Factory<HttpTransport> {
    private final SecurityModule module;
    private final Provider<OkHttpClient.Builder> builderProvider;
    /**
     * sessionProvider yields the DeviceInfo whose user agent is passed to the transport;
     * networkProvider yields the Interceptor.
     */
    private final Provider<DeviceInfo> sessionProvider;
    private final Provider<Interceptor> networkProvider;

    public InsecureClientFactory(SecurityModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<DeviceInfo> sessionProvider, Provider<Interceptor> networkProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.sessionProvider = sessionProvider;
        this.networkProvider = networkProvider;
    }

    @Override
    public HttpTransport get() {
        return provideInsecureClient(module, builderProvider.get(), sessionProvider.get(), networkProvider.get());
    }

    public static InsecureClientFactory create(SecurityModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<DeviceInfo> sessionProvider, Provider<Interceptor> networkProvider) {
        return new InsecureClientFactory(module, builderProvider, sessionProvider, networkProvider);
    }

    public static HttpTransport provideInsecureClient(SecurityModule instance, OkHttpClient.Builder urlBuilder, DeviceInfo deviceInfo, Interceptor scanRequest) {
        return Preconditions.checkNotNull(instance.createInsecureClient(urlBuilder, deviceInfo, scanRequest));
    }
}
