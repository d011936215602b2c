/*
 * Static helper that returns AppModule's WifiManager, looked up on the module's own application
 * Context, and throws on null.
 */
package app.di;

import android.net.wifi.WifiManager;

import dagger.internal.Preconditions;

public final class WifiManagerFactory {
  public static WifiManager provideWifiManager(AppModule instance) {
    return Preconditions.checkNotNull(instance.getWifiManager());
  }
}
