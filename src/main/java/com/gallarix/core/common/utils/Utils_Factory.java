/*
 * Builds Utils objects for a Dagger object graph. The constructor (or the equivalent static
 * create) only stores nine providers. get() pulls one value from each provider and passes them in
 * a fixed order to newInstance, which calls the Utils constructor with them. No provider is read
 * until get() runs, so whether Utils instances or their dependencies are shared depends entirely
 * on the providers passed in.
 */
package com.gallarix.core.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.gallarix.core.common.prefs.PersistenceManager;
import com.gallarix.core.configuration.VPNSettingsProvider;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class Utils_Factory implements Factory<Utils> {
  /**
   * Each provider field is read only inside get(), never in the constructor, so building this
   * factory creates none of the dependencies.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<VPNSettingsProvider> vpnSettingsProvider;

  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<CommonUtils> commonUtilsProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  /**
   * The providers are stored without null checks, so a null provider fails with a
   * NullPointerException only when get() is first called.
   */
  public Utils_Factory(
      Provider<Context> contextProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<WifiManager> wifiManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<VPNSettingsProvider> vpnSettingsProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<CommonUtils> commonUtilsProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.contextProvider = contextProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.wifiManagerProvider = wifiManagerProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.vpnSettingsProvider = vpnSettingsProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.commonUtilsProvider = commonUtilsProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public Utils get() {
    // Java evaluates the arguments left to right, so each call invokes every provider's get()
    // exactly once in this order. If any provider throws, the later providers are not asked and no
    // Utils is built.
    return newInstance(
        contextProvider.get(),
        connectivityManagerProvider.get(),
        wifiManagerProvider.get(),
        persistenceManagerProvider.get(),
        telephonyManagerProvider.get(),
        vpnSettingsProvider.get(),
        packageManagerProvider.get(),
        commonUtilsProvider.get(),
        networkUtilsProvider.get());
  }

  /**
   * Behaves the same as the constructor; it is a static way to obtain a factory from the same nine
   * providers.
   */
  public static Utils_Factory create(
      Provider<Context> contextProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<WifiManager> wifiManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<VPNSettingsProvider> vpnSettingsProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<CommonUtils> commonUtilsProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new Utils_Factory(
        contextProvider,
        connectivityManagerProvider,
        wifiManagerProvider,
        persistenceManagerProvider,
        telephonyManagerProvider,
        vpnSettingsProvider,
        packageManagerProvider,
        commonUtilsProvider,
        networkUtilsProvider);
  }

  /**
   * Lets callers who already hold every dependency build a Utils directly without providers.
   * Argument order here must stay in step with both get() and the Utils constructor.
   */
  public static Utils newInstance(
      Context context,
      ConnectivityManager connectivityManager,
      WifiManager wifiManager,
      PersistenceManager persistenceManager,
      TelephonyManager telephonyManager,
      VPNSettingsProvider vpnSettingsProvider,
      PackageManager packageManager,
      CommonUtils commonUtils,
      NetworkUtils networkUtils) {
    return new Utils(
        context,
        connectivityManager,
        wifiManager,
        persistenceManager,
        telephonyManager,
        vpnSettingsProvider,
        packageManager,
        commonUtils,
        networkUtils);
  }
}
