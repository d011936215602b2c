/*
 * Builds a Scanner by passing four injected dependencies to SecurityModule.createMtpClient: an
 * OkHttpClient.Builder, a BaseNetworkChecker, a DeviceInfo and an Interceptor. get pulls a fresh
 * value from every provider on each call and delegates to the static provideDetector, which throws
 * NullPointerException on a null result. ScannerFactory takes the same inputs but calls
 * createMtpClientNoProxy instead.
 */
package app.di;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import app.core2.DeviceInfo;
import httpclient.Scanner;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.network.BaseNetworkChecker;

public final class DetectorFactory implements Factory<Scanner> {
  private final SecurityModule module;

  private final Provider<OkHttpClient.Builder> scanBuilderProvider;

  private final Provider<BaseNetworkChecker> networkCheckerProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Interceptor that reaches createMtpClient as its last argument, scanRequest.
   */
  private final Provider<Interceptor> scanRequestProvider;

  public DetectorFactory(SecurityModule module,
                         Provider<OkHttpClient.Builder> scanBuilderProvider,
                         Provider<BaseNetworkChecker> networkCheckerProvider,
                         Provider<DeviceInfo> deviceInfoProvider,
                         Provider<Interceptor> scanRequestProvider) {
    this.module = module;
    this.scanBuilderProvider = scanBuilderProvider;
    this.networkCheckerProvider = networkCheckerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.scanRequestProvider = scanRequestProvider;
  }

  /**
   * Static counterpart of the constructor. It keeps every provider unresolved, so nothing is built
   * until get runs.
   */
  public static DetectorFactory create(SecurityModule module,
                                       Provider<OkHttpClient.Builder> scanBuilderProvider,
                                       Provider<BaseNetworkChecker> networkCheckerProvider,
                                       Provider<DeviceInfo> deviceInfoProvider,
                                       Provider<Interceptor> scanRequestProvider) {
    return new DetectorFactory(module, scanBuilderProvider, networkCheckerProvider, deviceInfoProvider, scanRequestProvider);
  }

  public static Scanner provideDetector(SecurityModule instance,
                                        OkHttpClient.Builder scanBuilder,
                                        BaseNetworkChecker networkChecker,
                                        DeviceInfo deviceInfo,
                                        Interceptor scanRequest) {
    return Preconditions.checkNotNull(instance.createMtpClient(scanBuilder, networkChecker, deviceInfo, scanRequest));
  }

  @Override
  public Scanner get() {
    // Providers are resolved in parameter order on each call, so a provider that throws stops the
    // build before createMtpClient is reached.
    return provideDetector(module, scanBuilderProvider.get(), networkCheckerProvider.get(), deviceInfoProvider.get(), scanRequestProvider.get());
  }
}
