/*
 * Builds DynamicUrlProvider instances for dependency injection, wrapping a DeviceLocale provider;
 * newInstance constructs directly from a given DeviceLocale.
 */
package app.locale;

import javax.inject.Provider;

public final class DynamicUrlProviderFactory implements Provider<DynamicUrlProvider> {
  private final Provider<DeviceLocale> provider;

  public DynamicUrlProviderFactory(Provider<DeviceLocale> provider) {
    this.provider = provider;
  }

  public static DynamicUrlProviderFactory create(Provider<DeviceLocale> provider) {
    return new DynamicUrlProviderFactory(provider);
  }

  public static DynamicUrlProvider newInstance(DeviceLocale deviceLocale) {
    return new DynamicUrlProvider(deviceLocale);
  }

  @Override
  public DynamicUrlProvider get() {
    // Each get pulls a DeviceLocale from the provider and returns a new DynamicUrlProvider, with
    // no caching.
    return newInstance(provider.get());
  }
}
