/*
 * Dagger factory for LicenseManager. It holds one provider per constructor argument, and every get
 * call builds a new instance from the providers' current values.
 */
package app.core;

import android.content.SharedPreferences;

import app.security.SdkManager;

import dagger.internal.Factory;

public final class LicenseManager_Factory implements Factory<LicenseManager> {
  private final Factory<SharedPreferences> preferencesProvider;

  private final Factory<SdkManager> licenseClientProvider;

  private final Factory<DeviceIdProvider> deviceIdProviderProvider;

  public LicenseManager_Factory(Factory<SharedPreferences> preferencesProvider,
      Factory<SdkManager> licenseClientProvider,
      Factory<DeviceIdProvider> deviceIdProviderProvider) {
    this.preferencesProvider = preferencesProvider;
    this.licenseClientProvider = licenseClientProvider;
    this.deviceIdProviderProvider = deviceIdProviderProvider;
  }

  @Override
  public LicenseManager get() {
    // Dependencies are pulled in constructor order each time. Any caching of DeviceIdProvider
    // depends on how its provider is bound.
    return newInstance(preferencesProvider.get(), licenseClientProvider.get(), deviceIdProviderProvider.get());
  }

  public static LicenseManager_Factory create(Factory<SharedPreferences> preferencesProvider,
                                              Factory<SdkManager> licenseClientProvider, Factory<DeviceIdProvider> deviceIdProviderProvider) {
    // Only stores the providers; construction is deferred to get.
    return new LicenseManager_Factory(preferencesProvider, licenseClientProvider, deviceIdProviderProvider);
  }

  public static LicenseManager newInstance(SharedPreferences preferences,
      SdkManager licenseClient, DeviceIdProvider deviceIdProvider) {
    return new LicenseManager(preferences, licenseClient, deviceIdProvider);
  }
}
