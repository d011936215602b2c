/*
 * Dagger factory for AlertedAppsStore. It holds one provider per constructor argument, and every
 * get call builds a new instance from the providers' current values. Nothing is cached or scoped
 * here.
 */
package app.core;

import android.content.Context;

import app.apps.AppsStore;
import app.security.SdkManager;

import dagger.internal.Factory;

public final class AlertedAppsStore_Factory implements Factory<AlertedAppsStore> {
  private final Factory<AppsStore> alertedAppsSourceProvider;

  private final Factory<Context> contextProvider;

  private final Factory<SdkManager> licenseClientProvider;

  public AlertedAppsStore_Factory(Factory<AppsStore> alertedAppsSourceProvider,
      Factory<Context> contextProvider, Factory<SdkManager> licenseClientProvider) {
    this.alertedAppsSourceProvider = alertedAppsSourceProvider;
    this.contextProvider = contextProvider;
    this.licenseClientProvider = licenseClientProvider;
  }

  @Override
  public AlertedAppsStore get() {
    // Each call pulls all three dependencies afresh, in constructor order.
    return newInstance(alertedAppsSourceProvider.get(), contextProvider.get(), licenseClientProvider.get());
  }

  public static AlertedAppsStore_Factory create(Factory<AppsStore> alertedAppsSourceProvider,
                                                Factory<Context> contextProvider, Factory<SdkManager> licenseClientProvider) {
    // Only wraps the providers; no AlertedAppsStore is built until get is called.
    return new AlertedAppsStore_Factory(alertedAppsSourceProvider, contextProvider, licenseClientProvider);
  }

  public static AlertedAppsStore newInstance(AppsStore alertedAppsSource, Context context,
      SdkManager licenseClient) {
    return new AlertedAppsStore(alertedAppsSource, context, licenseClient);
  }
}
