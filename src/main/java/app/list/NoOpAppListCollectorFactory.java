/*
 * Dagger factory for NoOpAppListCollector. It keeps five providers unresolved until get(), which
 * reads them all and builds a new collector through newInstance. create only wraps the providers.
 */
package app.list;

import android.content.pm.PackageManager;

import app.core2.DeviceInfo;
import app.core2.PackageHelper;
import appdata.AppMetadataDao;
import config.ConfigStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NoOpAppListCollectorFactory implements Factory<NoOpAppListCollector> {
  private final Provider<ConfigStore> configProvider;
  private final Provider<PackageManager> packageManagerProvider;
  private final Provider<DeviceInfo> appStoreProvider;
  /**
   * Despite its name, this supplies the PackageHelper the collector uses for labels, versions,
   * installers and certificates.
   */
  private final Provider<PackageHelper> certificatesProvider;
  private final Provider<AppMetadataDao> storageProvider;

  public NoOpAppListCollectorFactory(Provider<ConfigStore> configProvider, Provider<PackageManager> packageManagerProvider,
      Provider<DeviceInfo> appStoreProvider, Provider<PackageHelper> certificatesProvider, Provider<AppMetadataDao> storageProvider) {
    this.configProvider = configProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.appStoreProvider = appStoreProvider;
    this.certificatesProvider = certificatesProvider;
    this.storageProvider = storageProvider;
  }

  public static NoOpAppListCollector newInstance(ConfigStore uSimpleprefs, PackageManager ppackageManager,
                                                 DeviceInfo pappStore, PackageHelper pcertificatesProvider, AppMetadataDao pstorage) {
    return new NoOpAppListCollector(uSimpleprefs, ppackageManager, pappStore, pcertificatesProvider, pstorage);
  }

  public static NoOpAppListCollectorFactory create(Provider<ConfigStore> configProvider, Provider<PackageManager> packageManagerProvider,
      Provider<DeviceInfo> appStoreProvider, Provider<PackageHelper> certificatesProvider, Provider<AppMetadataDao> storageProvider) {
    return new NoOpAppListCollectorFactory(configProvider, packageManagerProvider, appStoreProvider, certificatesProvider, storageProvider);
  }

  @Override
  public NoOpAppListCollector get() {
    // Order must match the collector's constructor: config, package manager, DeviceInfo,
    // PackageHelper, then storage.
    return newInstance(configProvider.get(), packageManagerProvider.get(), appStoreProvider.get(), certificatesProvider.get(), storageProvider.get());
  }
}
