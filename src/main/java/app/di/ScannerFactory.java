package app.di;

import com.gallarix.client.ScanConfig;
import com.gallarix.client.ScanRequest;
import app.core2.DeviceInfo;
import httpclient.Scanner;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.network.BaseNetworkChecker;

/**
 * Takes the same inputs as DetectorFactory but calls createMtpClientNoProxy. The two differ only
 * in which module method they call.
 */
public final class ScannerFactory implements Factory<Scanner> {
  private final GallarixModule module;

  private final Provider<ScanConfig.ScanBuilder> scanBuilderProvider;

  private final Provider<BaseNetworkChecker> networkCheckerProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<ScanRequest> scanRequestProvider;

  public ScannerFactory(GallarixModule module,
                        Provider<ScanConfig.ScanBuilder> scanBuilderProvider,
                        Provider<BaseNetworkChecker> networkCheckerProvider,
                        Provider<DeviceInfo> deviceInfoProvider,
                        Provider<ScanRequest> scanRequestProvider) {
    this.module = module;
    this.scanBuilderProvider = scanBuilderProvider;
    this.networkCheckerProvider = networkCheckerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.scanRequestProvider = scanRequestProvider;
  }

  public static ScannerFactory create(GallarixModule module,
                                      Provider<ScanConfig.ScanBuilder> scanBuilderProvider,
                                      Provider<BaseNetworkChecker> networkCheckerProvider,
                                      Provider<DeviceInfo> deviceInfoProvider,
                                      Provider<ScanRequest> scanRequestProvider) {
    return new ScannerFactory(module, scanBuilderProvider, networkCheckerProvider, deviceInfoProvider, scanRequestProvider);
  }

  /**
   * networkState receives the value of scanRequestProvider. The client from createMtpClientNoProxy
   * goes through ProvisionChecks.checkNotNull.
   */
  public static Scanner provideScanner(GallarixModule instance,
                                       ScanConfig.ScanBuilder scanBuilder,
                                       BaseNetworkChecker networkChecker,
                                       DeviceInfo deviceInfo,
                                       ScanRequest networkState) {
    return Preconditions.checkNotNull(instance.createMtpClientNoProxy(scanBuilder, networkChecker, deviceInfo, networkState));
  }

  @Override
  public Scanner get() {
    // Each provider is queried once per call, left to right, building a new Scanner every time.
    return provideScanner(module, scanBuilderProvider.get(), networkCheckerProvider.get(), deviceInfoProvider.get(), scanRequestProvider.get());
  }
}
