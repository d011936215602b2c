package com.gallarix.core.common.utils;

import com.gallarix.a.a.a_2;
import com.gallarix.core.db.DatabaseHandler;
import com.gallarix.dagger.internal.Factory;

/**
 * Dependency-injection factory that builds DeviceDetectedAttributesUtils from a DatabaseHandler
 * provider.
 */
public final class DeviceDetectedAttributesUtils_Factory implements Factory<DeviceDetectedAttributesUtils> {
  private final a_2<DatabaseHandler> databaseHandlerProvider;

  public DeviceDetectedAttributesUtils_Factory(a_2<DatabaseHandler> databaseHandlerProvider) {
    this.databaseHandlerProvider = databaseHandlerProvider;
  }

  @Override
  public DeviceDetectedAttributesUtils get() {
    // Creates a new instance on every call, fetching the handler from the provider each time.
    return new DeviceDetectedAttributesUtils(databaseHandlerProvider.get());
  }

  public static DeviceDetectedAttributesUtils_Factory create(
      a_2<DatabaseHandler> databaseHandlerProvider) {
    return new DeviceDetectedAttributesUtils_Factory(databaseHandlerProvider);
  }
}
