/*
 * Dagger factory that builds an AppSetupTimesIndicatorGenerator from a provided AppList.
 */
package com.gallarix.core.indicators.generator;

import dagger.internal.Factory;

import javax.inject.Provider;

import apps.AppList;

public final class AppSetupTimesIndicatorGenerator_Factory implements Factory<AppSetupTimesIndicatorGenerator> {
   private final Provider<AppList> appListProvider;

   public AppSetupTimesIndicatorGenerator_Factory(Provider<AppList> appListProvider) {
      this.appListProvider = appListProvider;
   }

   /**
    * Asks the provider for an AppList on every call and builds a new generator with it. Nothing is
    * cached in this factory.
    */
   @Override
   public AppSetupTimesIndicatorGenerator get() {
      return newInstance(appListProvider.get());
   }

   /**
    * Only stores the provider; no AppList is requested until get runs.
    */
   public static AppSetupTimesIndicatorGenerator_Factory create(
           Provider<AppList> appListProvider) {
      return new AppSetupTimesIndicatorGenerator_Factory(appListProvider);
   }

   /**
    * Proxies {@link AppSetupTimesIndicatorGenerator#AppSetupTimesIndicatorGenerator} .
    */
   public static AppSetupTimesIndicatorGenerator newInstance(
           AppList appList) {
      // Direct construction, for callers that already hold an AppList.
      return new AppSetupTimesIndicatorGenerator(appList);
   }
}
