package app.di;

import android.net.wifi.WifiManager;

import internal.ProvisionChecks;

public final class WifiManagerFactory {
  public static WifiManager provideWifiManager(AppModule instance) {
    // Takes no Context, because the module uses its own application context.
    return ProvisionChecks.checkNotNull(instance.getWifiManager());
  }
}
