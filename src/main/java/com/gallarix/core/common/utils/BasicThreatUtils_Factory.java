/*
 * Supplies BasicThreatUtils objects for dependency injection. The providers are stored at
 * construction and read only when get runs. get asks each provider for its object and passes both
 * to newInstance, which builds a new BasicThreatUtils on every call and can also be called
 * directly with ready objects.
 */
package com.gallarix.core.common.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

import parsing.AppsWrapperParser;

import database.DatabaseHandler;

public final class BasicThreatUtils_Factory implements Factory<BasicThreatUtils> {
  private final Provider<DatabaseHandler> databaseHandlerProvider;

  private final Provider<AppsWrapperParser> gsonUtilsProvider;

  public BasicThreatUtils_Factory(
      Provider<DatabaseHandler> databaseHandlerProvider,
      Provider<AppsWrapperParser> gsonUtilsProvider) {
    this.databaseHandlerProvider = databaseHandlerProvider;
    this.gsonUtilsProvider = gsonUtilsProvider;
  }

  /**
   * The providers are queried here rather than in the constructor, so each call gets whatever they
   * return at that moment.
   */
  @Override
  public BasicThreatUtils get() {
    return newInstance(databaseHandlerProvider.get(), gsonUtilsProvider.get());
  }

  public static BasicThreatUtils_Factory create(
      Provider<DatabaseHandler> databaseHandlerProvider,
      Provider<AppsWrapperParser> gsonUtilsProvider) {
    return new BasicThreatUtils_Factory(databaseHandlerProvider, gsonUtilsProvider);
  }

  public static BasicThreatUtils newInstance(DatabaseHandler databaseHandler, AppsWrapperParser gsonUtils) {
    return new BasicThreatUtils(databaseHandler, gsonUtils);
  }
}
