/*
 * Dagger factory that creates a new AppUtils on each get, using the PackageManager the provider
 * supplies at that moment; create wraps a provider, and newInstance builds one directly from a
 * given manager.
 */
package com.gallarix.core.common.utils;

import android.content.pm.PackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUtils_Factory implements Factory<AppUtils> {
  private final Provider<PackageManager> packageManagerProvider;

  public AppUtils_Factory(Provider<PackageManager> packageManagerProvider) {
    this.packageManagerProvider = packageManagerProvider;
  }

  @Override
  public AppUtils get() {
    return newInstance(packageManagerProvider.get());
  }

  public static AppUtils_Factory create(Provider<PackageManager> packageManagerProvider) {
    return new AppUtils_Factory(packageManagerProvider);
  }

  public static AppUtils newInstance(PackageManager packageManager) {
    return new AppUtils(packageManager);
  }
}
