/*
 * Dagger factory that builds a new DeviceDetectedAttributesUtils on each get(), pulling the
 * DatabaseHandler from the supplied provider at that moment.
 */
package com.gallarix.core.common.utils;

import javax.inject.Provider;
import com.gallarix.core.db.DatabaseHandler;
import dagger.internal.Factory;

public final class DeviceDetectedAttributesUtils_Factory implements Factory<DeviceDetectedAttributesUtils> {
  private final Provider<DatabaseHandler> databaseHandlerProvider;

  public DeviceDetectedAttributesUtils_Factory(Provider<DatabaseHandler> databaseHandlerProvider) {
    this.databaseHandlerProvider = databaseHandlerProvider;
  }

  @Override
  public DeviceDetectedAttributesUtils get() {
    // The provider is consulted on every call, so instances share a handler only if the provider
    // returns the same one each time.
    return new DeviceDetectedAttributesUtils(databaseHandlerProvider.get());
  }

  public static DeviceDetectedAttributesUtils_Factory create(
      Provider<DatabaseHandler> databaseHandlerProvider) {
    return new DeviceDetectedAttributesUtils_Factory(databaseHandlerProvider);
  }
}
