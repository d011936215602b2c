/*
 * A Dagger-style provider that builds a new InstalledAppsHelper on every get() call, using the
 * PackageManager its provider returns at that moment.
 */
package com.velrino.zonealarm.mobilesecurity.Apps;

import android.content.pm.PackageManager;

import dagger.internal.Provider;

public final class InstalledAppsHelperFactory implements Provider<InstalledAppsHelper> {
  private final Provider<PackageManager> provider;

  public InstalledAppsHelperFactory(Provider<PackageManager> provider) {
    this.provider = provider;
  }

  @Override
  public InstalledAppsHelper get() {
    return newInstance(provider.get());
  }

  public static InstalledAppsHelperFactory create(Provider<PackageManager> provider) {
    return new InstalledAppsHelperFactory(provider);
  }

  /**
   * Can be called directly when a PackageManager is already at hand.
   */
  public static InstalledAppsHelper newInstance(PackageManager packageManager) {
    return new InstalledAppsHelper(packageManager);
  }
}
