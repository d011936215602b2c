/*
 * Dagger factory that builds a new DeviceIdProvider from the provided Context on every get call.
 */
package app.core;

import android.content.Context;

import dagger.internal.Factory;

public final class DeviceIdProvider_Factory implements Factory<DeviceIdProvider> {
  private final Factory<Context> contextProvider;

  public DeviceIdProvider_Factory(Factory<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceIdProvider get() {
    // Every call creates a separate instance with its own empty cache; the shared state lives only
    // in preferences.
    return newInstance(contextProvider.get());
  }

  public static DeviceIdProvider_Factory create(Factory<Context> contextProvider) {
    return new DeviceIdProvider_Factory(contextProvider);
  }

  public static DeviceIdProvider newInstance(Context context) {
    return new DeviceIdProvider(context);
  }
}
