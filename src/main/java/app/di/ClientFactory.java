package app.di;

import app.core2.DeviceInfo;
import com.gallarix.net.ScanConfig;
import com.gallarix.net.ScanRequest;
import httpclient.InsecureHttpClient;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the InsecureHttpClient from SecurityModule.createProxyClient, resolving all three
 * providers on every get().
 */
public final class ClientFactory implements Factory<InsecureHttpClient> {
    private final SecurityModule module;
    private final Provider<ScanConfig.ScanBuilder> builderProvider;
    private final Provider<DeviceInfo> settingsProvider;
    private final Provider<ScanRequest> sessionProvider;

    public ClientFactory(SecurityModule module, Provider<ScanConfig.ScanBuilder> builderProvider, Provider<DeviceInfo> settingsProvider, Provider<ScanRequest> sessionProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public InsecureHttpClient get() {
        return provideProxyClient(module, builderProvider.get(), settingsProvider.get(), sessionProvider.get());
    }

    public static ClientFactory create(SecurityModule module, Provider<ScanConfig.ScanBuilder> builderProvider, Provider<DeviceInfo> settingsProvider, Provider<ScanRequest> sessionProvider) {
        return new ClientFactory(module, builderProvider, settingsProvider, sessionProvider);
    }

    /**
     * createProxyClient does not catch construction errors, so they propagate from here; a null
     * result is rejected by checkNotNull.
     */
    public static InsecureHttpClient provideProxyClient(SecurityModule instance, ScanConfig.ScanBuilder urlBuilder, DeviceInfo deviceInfo, ScanRequest scanRequest) {
        return Preconditions.checkNotNull(instance.createProxyClient(urlBuilder, deviceInfo, scanRequest));
    }
}
