/*
 * Dagger-style factory that builds ScannedAppsUtils from a DatabaseHandler and SdkPreferences
 * supplied by providers.
 */
package com.gallarix.core.common.utils;

import com.gallarix.core.common.prefs.SdkPreferences;
import dagger.internal.Factory;

import javax.inject.Provider;

import wd.DatabaseHandler;

public final class ScannedAppsUtils_Factory implements Factory<ScannedAppsUtils> {
  private final Provider<DatabaseHandler> databaseHandlerProvider;

  private final Provider<com.gallarix.core.common.prefs.SdkPreferences> persistenceProvider;

  public ScannedAppsUtils_Factory(
      Provider<DatabaseHandler> databaseHandlerProvider,
      Provider<com.gallarix.core.common.prefs.SdkPreferences> persistenceProvider) {
    this.databaseHandlerProvider = databaseHandlerProvider;
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public ScannedAppsUtils get() {
    // Both providers are queried on every call, so each get returns a new ScannedAppsUtils rather
    // than a cached one.
    return newInstance(databaseHandlerProvider.get(), persistenceProvider.get());
  }

  /**
   * Only wraps the providers; nothing is fetched until get is called.
   */
  public static ScannedAppsUtils_Factory create(
      Provider<DatabaseHandler> databaseHandlerProvider,
      Provider<com.gallarix.core.common.prefs.SdkPreferences> persistenceProvider) {
    return new ScannedAppsUtils_Factory(databaseHandlerProvider, persistenceProvider);
  }

  /**
   * Builds directly from ready objects without going through any provider, for callers that
   * already hold the dependencies.
   */
  public static ScannedAppsUtils newInstance(DatabaseHandler databaseHandler,
      com.gallarix.core.common.prefs.SdkPreferences persistence) {
    return new ScannedAppsUtils(databaseHandler, persistence);
  }
}
