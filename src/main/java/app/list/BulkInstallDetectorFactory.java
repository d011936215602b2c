/*
 * Dagger factory for BulkInstallDetector. Each get() reads the four providers and builds a new
 * detector, while the static newBulkDetector and create let generated code build one without a
 * factory instance.
 */
package app.list;

import android.os.Handler;

import app.scan.AppListJobScheduler;
import config.ConfigStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BulkInstallDetectorFactory implements Factory<BulkInstallDetector> {
  private final Provider<ConfigStore> configProvider;
  private final Provider<BulkDetectorListener> listenerProvider;
  private final Provider<AppListJobScheduler> trackerProvider;
  private final Provider<Handler> handlerProvider;

  public BulkInstallDetectorFactory(Provider<ConfigStore> configProvider, Provider<BulkDetectorListener> listenerProvider,
      Provider<AppListJobScheduler> trackerProvider, Provider<Handler> handlerProvider) {
    this.configProvider = configProvider;
    this.listenerProvider = listenerProvider;
    this.trackerProvider = trackerProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Plain pass-through to the constructor with the same argument order.
   */
  public static BulkInstallDetector newBulkDetector(ConfigStore uSimpleprefs, BulkDetectorListener pbulkDetectorListener, AppListJobScheduler pscheduledTracker, Handler handler) {
    return new BulkInstallDetector(uSimpleprefs, pbulkDetectorListener, pscheduledTracker, handler);
  }

  public static BulkInstallDetectorFactory create(Provider<ConfigStore> configProvider, Provider<BulkDetectorListener> listenerProvider,
      Provider<AppListJobScheduler> trackerProvider, Provider<Handler> handlerProvider) {
    return new BulkInstallDetectorFactory(configProvider, listenerProvider, trackerProvider, handlerProvider);
  }

  @Override
  public BulkInstallDetector get() {
    // Providers are read on every call, not at construction, so each detector gets what they yield
    // at that moment.
    return newBulkDetector(configProvider.get(), listenerProvider.get(), trackerProvider.get(), handlerProvider.get());
  }
}
