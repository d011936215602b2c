/*
 * Dagger factory for the general-purpose PinnedHttpClient. get() resolves a builder,
 * BaseNetworkChecker, DeviceInfo and Interceptor and passes them to SecurityModule.createClient.
 * That method builds the client with the module's key set and a fixed 20 in its timeout slot. A
 * construction failure makes the module return null, which checkNotNull rethrows as a
 * NullPointerException.
 */
package app.di;

import app.core2.DeviceInfo;
import app.network.BaseNetworkChecker;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import httpclient.PinnedHttpClient;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadClientFactory implements Factory<PinnedHttpClient> {
    private final SecurityModule module;
    private final Provider<OkHttpClient.Builder> builderProvider;
    private final Provider<BaseNetworkChecker> configProvider;
    private final Provider<DeviceInfo> settingsProvider;
    private final Provider<Interceptor> sessionProvider;

    public UploadClientFactory(SecurityModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<BaseNetworkChecker> configProvider, Provider<DeviceInfo> settingsProvider, Provider<Interceptor> sessionProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public PinnedHttpClient get() {
        // Unlike FileUploadClientFactory, this takes no ConfigStore, so its timeout is not read
        // from configuration.
        return provideUploadClient(module, builderProvider.get(), configProvider.get(), settingsProvider.get(), sessionProvider.get());
    }

    public static UploadClientFactory create(SecurityModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<BaseNetworkChecker> configProvider, Provider<DeviceInfo> settingsProvider, Provider<Interceptor> sessionProvider) {
        return new UploadClientFactory(module, builderProvider, configProvider, settingsProvider, sessionProvider);
    }

    /**
     * The providers are resolved in get() before this runs, so a failing provider throws before
     * the module is reached.
     */
    public static PinnedHttpClient provideUploadClient(SecurityModule instance, OkHttpClient.Builder urlBuilder, BaseNetworkChecker networkChecker, DeviceInfo deviceInfo, Interceptor scanRequest) {
        return Preconditions.checkNotNull(instance.createClient(urlBuilder, networkChecker, deviceInfo, scanRequest));
    }
}
