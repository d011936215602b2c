/*
 * Despite its name, this factory supplies DeviceLocale instances, built from a Context that is
 * pulled from the wrapped provider.
 */
package app.locale;

import android.content.Context;

import javax.inject.Provider;

public final class LocalizationUtilsFactory implements Provider<DeviceLocale> {
  private final Provider<Context> contextProvider;

  public LocalizationUtilsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LocalizationUtilsFactory create(Provider<Context> contextProvider) {
    return new LocalizationUtilsFactory(contextProvider);
  }

  public static DeviceLocale newInstance(Context context) {
    return new DeviceLocale(context);
  }

  @Override
  public DeviceLocale get() {
    // Every call creates a new DeviceLocale from whatever Context the provider returns at that
    // moment.
    return newInstance(contextProvider.get());
  }
}
