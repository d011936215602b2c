/*
 * Dagger factory for the file-upload PinnedHttpClient. get() pulls a builder, ConfigStore,
 * BaseNetworkChecker, DeviceInfo and Interceptor from five providers and passes them to
 * SecurityModule.createUploadClient, which reads the upload timeout from the config store. The
 * module returns null when construction throws, and checkNotNull then rethrows that as a
 * NullPointerException at injection time.
 */
package app.di;

import app.core2.DeviceInfo;
import app.network.BaseNetworkChecker;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import config.ConfigStore;
import httpclient.PinnedHttpClient;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileUploadClientFactory implements Factory<PinnedHttpClient> {
    private final SecurityModule module;
    private final Provider<OkHttpClient.Builder> builderProvider;
    private final Provider<ConfigStore> settingsProvider;
    private final Provider<BaseNetworkChecker> configProvider;
    /**
     * settingsProvider2 supplies DeviceInfo while settingsProvider supplies the ConfigStore; their
     * generic types differ, so swapping them in the constructor fails to compile.
     */
    private final Provider<DeviceInfo> settingsProvider2;
    private final Provider<Interceptor> sessionProvider;

    public FileUploadClientFactory(SecurityModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<ConfigStore> settingsProvider, Provider<BaseNetworkChecker> configProvider, Provider<DeviceInfo> settingsProvider2, Provider<Interceptor> sessionProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.settingsProvider2 = settingsProvider2;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public PinnedHttpClient get() {
        return provideFileUploadClient(module, builderProvider.get(), settingsProvider.get(), configProvider.get(), settingsProvider2.get(), sessionProvider.get());
    }

    public static FileUploadClientFactory create(SecurityModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<ConfigStore> settingsProvider, Provider<BaseNetworkChecker> configProvider, Provider<DeviceInfo> settingsProvider2, Provider<Interceptor> sessionProvider) {
        return new FileUploadClientFactory(module, builderProvider, settingsProvider, configProvider, settingsProvider2, sessionProvider);
    }

    /**
     * The timeout given to the client is the configured millisecond value truncated to whole
     * seconds.
     */
    public static PinnedHttpClient provideFileUploadClient(SecurityModule instance, OkHttpClient.Builder urlBuilder, ConfigStore configStore, BaseNetworkChecker networkChecker, DeviceInfo deviceInfo, Interceptor scanRequest) {
        return Preconditions.checkNotNull(instance.createUploadClient(urlBuilder, configStore, networkChecker, deviceInfo, scanRequest));
    }
}
