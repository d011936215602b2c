package app.di;

import app.core2.DeviceInfo;
import com.gallarix.net.ScanConfig;
import com.gallarix.net.ScanRequest;
import httpclient.HttpTransport;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a new HttpTransport through SecurityModule.createInsecureClient on every get(), resolving
 * each provider again each time.
 */
public final class InsecureClientFactory implements Factory<HttpTransport> {
    private final SecurityModule module;
    private final Provider<ScanConfig.ScanBuilder> builderProvider;
    private final Provider<DeviceInfo> sessionProvider;
    private final Provider<ScanRequest> networkProvider;

    public InsecureClientFactory(SecurityModule module, Provider<ScanConfig.ScanBuilder> builderProvider, Provider<DeviceInfo> sessionProvider, Provider<ScanRequest> networkProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.sessionProvider = sessionProvider;
        this.networkProvider = networkProvider;
    }

    @Override
    public HttpTransport get() {
        return provideInsecureClient(module, builderProvider.get(), sessionProvider.get(), networkProvider.get());
    }

    public static InsecureClientFactory create(SecurityModule module, Provider<ScanConfig.ScanBuilder> builderProvider, Provider<DeviceInfo> sessionProvider, Provider<ScanRequest> networkProvider) {
        return new InsecureClientFactory(module, builderProvider, sessionProvider, networkProvider);
    }

    /**
     * createInsecureClient returns null when construction throws; checkNotNull turns that into a
     * failure at injection rather than a null dependency.
     */
    public static HttpTransport provideInsecureClient(SecurityModule instance, ScanConfig.ScanBuilder urlBuilder, DeviceInfo deviceInfo, ScanRequest scanRequest) {
        return Preconditions.checkNotNull(instance.createInsecureClient(urlBuilder, deviceInfo, scanRequest));
    }
}
