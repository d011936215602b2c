/*
 * Builds a Scanner through SecurityModule.createMtpClientNoProxy from an OkHttpClient.Builder, a
 * BaseNetworkChecker, a DeviceInfo and an Interceptor, each taken from its provider on every get
 * call. The static provideScanner makes the call and throws NullPointerException on a null result.
 * DetectorFactory takes the same providers but calls createMtpClient.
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

public final class ScannerFactory implements Factory<Scanner> {
  private final SecurityModule module;

  private final Provider<OkHttpClient.Builder> scanBuilderProvider;

  private final Provider<BaseNetworkChecker> networkCheckerProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Supplies the Interceptor that becomes the last argument of createMtpClientNoProxy.
   */
  private final Provider<Interceptor> scanRequestProvider;

  public ScannerFactory(SecurityModule module,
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
   * Keeps the providers unresolved; dependencies are built only when get runs, once per call.
   */
  public static ScannerFactory create(SecurityModule module,
                                      Provider<OkHttpClient.Builder> scanBuilderProvider,
                                      Provider<BaseNetworkChecker> networkCheckerProvider,
                                      Provider<DeviceInfo> deviceInfoProvider,
                                      Provider<Interceptor> scanRequestProvider) {
    return new ScannerFactory(module, scanBuilderProvider, networkCheckerProvider, deviceInfoProvider, scanRequestProvider);
  }

  /**
   * Usable without a factory instance when all four values are already at hand.
   */
  public static Scanner provideScanner(SecurityModule instance,
                                       OkHttpClient.Builder scanBuilder,
                                       BaseNetworkChecker networkChecker,
                                       DeviceInfo deviceInfo,
                                       Interceptor networkState) {
    return Preconditions.checkNotNull(instance.createMtpClientNoProxy(scanBuilder, networkChecker, deviceInfo, networkState));
  }

  @Override
  public Scanner get() {
    // The builder, checker, device info and interceptor are resolved in that order, and an
    // exception from any provider aborts before createMtpClientNoProxy runs.
    return provideScanner(module, scanBuilderProvider.get(), networkCheckerProvider.get(), deviceInfoProvider.get(), scanRequestProvider.get());
  }
}
