/*
 * Fills the injectable fields of an already created ConnectivityChangeWorker; this class never
 * constructs the worker. injectMembers first hands the tracker to WorkerInjector.inject, then
 * assigns nine fields one by one through static inject helpers, each fed from its own stored
 * provider. The worker must be injected before it touches any of these fields, because until then
 * they hold whatever the worker's own initialisation left. The static helpers can also be called
 * on their own to set a single field without a provider.
 */
package com.gallarix.core.components.work_manager.worker;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.gallarix.core.common.prefs.PersistenceManager;
import com.gallarix.core.common.utils.NetworkUtils;
import com.gallarix.core.common.utils.Utils;
import com.gallarix.core.common.work.WorkerInjector;
import com.gallarix.core.server.LocalServerService;
import dagger.MembersInjector;

import connectivity.ConnectivityUpdateManager;
import javax.inject.Provider;
import tracker.WorkManagerInMemoryTracker;
import security.RealTimeReportUtils;
import security.WifiMitmManager;

public final class ConnectivityChangeWorker_MembersInjector implements MembersInjector<ConnectivityChangeWorker> {
  /**
   * Unlike the other nine providers, this one feeds WorkerInjector.inject rather than a field
   * helper in this class.
   */
  private final Provider<WorkManagerInMemoryTracker> workManagerInMemoryTrackerProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<PersistenceManager> persistenceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<WifiMitmManager> wifiMitmManagerProvider;

  private final Provider<ConnectivityUpdateManager> connectivityUpdateManagerProvider;

  private final Provider<LocalServerService> localServerServiceProvider;

  private final Provider<RealTimeReportUtils> realTimeReportUtilsProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  /**
   * Providers are stored as given, without null checks, and none is read until injectMembers runs.
   */
  public ConnectivityChangeWorker_MembersInjector(
      Provider<WorkManagerInMemoryTracker> workManagerInMemoryTrackerProvider,
      Provider<Utils> utilsProvider,
      Provider<PersistenceManager> persistenceProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<WifiMitmManager> wifiMitmManagerProvider,
      Provider<ConnectivityUpdateManager> connectivityUpdateManagerProvider,
      Provider<LocalServerService> localServerServiceProvider,
      Provider<RealTimeReportUtils> realTimeReportUtilsProvider,
      Provider<WifiManager> wifiManagerProvider) {
    this.workManagerInMemoryTrackerProvider = workManagerInMemoryTrackerProvider;
    this.utilsProvider = utilsProvider;
    this.persistenceProvider = persistenceProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.wifiMitmManagerProvider = wifiMitmManagerProvider;
    this.connectivityUpdateManagerProvider = connectivityUpdateManagerProvider;
    this.localServerServiceProvider = localServerServiceProvider;
    this.realTimeReportUtilsProvider = realTimeReportUtilsProvider;
    this.wifiManagerProvider = wifiManagerProvider;
  }

  @Override
  public void injectMembers(ConnectivityChangeWorker instance) {
    // Runs before any of the worker's own fields are assigned, so whatever WorkerInjector.inject
    // does sees those fields not yet set by this injector.
    WorkerInjector.inject(instance, workManagerInMemoryTrackerProvider.get());
    // Each provider's get() is called once per injectMembers call. Injecting the same worker twice
    // overwrites every field with fresh values from the providers.
    injectUtils(instance, utilsProvider.get());
    injectPersistence(instance, persistenceProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
    injectConnectivityManager(instance, connectivityManagerProvider.get());
    injectWifiMitmManager(instance, wifiMitmManagerProvider.get());
    injectConnectivityUpdateManager(instance, connectivityUpdateManagerProvider.get());
    injectLocalServerService(instance, localServerServiceProvider.get());
    injectRealTimeReportUtils(instance, realTimeReportUtilsProvider.get());
    injectWifiManager(instance, wifiManagerProvider.get());
  }

  /**
   * Returns the injector typed as the MembersInjector interface; the result is the same as calling
   * the constructor with these ten providers.
   */
  public static MembersInjector<ConnectivityChangeWorker> create(
      Provider<WorkManagerInMemoryTracker> workManagerInMemoryTrackerProvider,
      Provider<Utils> utilsProvider,
      Provider<PersistenceManager> persistenceProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<WifiMitmManager> wifiMitmManagerProvider,
      Provider<ConnectivityUpdateManager> connectivityUpdateManagerProvider,
      Provider<LocalServerService> localServerServiceProvider,
      Provider<RealTimeReportUtils> realTimeReportUtilsProvider,
      Provider<WifiManager> wifiManagerProvider) {
    return new ConnectivityChangeWorker_MembersInjector(
        workManagerInMemoryTrackerProvider,
        utilsProvider,
        persistenceProvider,
        networkUtilsProvider,
        connectivityManagerProvider,
        wifiMitmManagerProvider,
        connectivityUpdateManagerProvider,
        localServerServiceProvider,
        realTimeReportUtilsProvider,
        wifiManagerProvider);
  }

  /**
   * The helpers assign worker fields directly, which compiles because ConnectivityChangeWorker
   * sits in this same package and these fields are not private. No null check is made, so passing
   * null clears the field.
   */
  public static void injectUtils(ConnectivityChangeWorker instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectPersistence(
      ConnectivityChangeWorker instance, PersistenceManager persistence) {
    instance.persistence = persistence;
  }

  public static void injectNetworkUtils(
      ConnectivityChangeWorker instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }

  public static void injectConnectivityManager(
      ConnectivityChangeWorker instance, ConnectivityManager connectivityManager) {
    instance.connectivityManager = connectivityManager;
  }

  /**
   * Like every helper here, it only writes the field and does not call any method on the value it
   * stores.
   */
  public static void injectWifiMitmManager(
      ConnectivityChangeWorker instance, WifiMitmManager wifiMitmManager) {
    instance.wifiMitmManager = wifiMitmManager;
  }

  public static void injectConnectivityUpdateManager(
      ConnectivityChangeWorker instance, ConnectivityUpdateManager connectivityUpdateManager) {
    instance.connectivityUpdateManager = connectivityUpdateManager;
  }

  public static void injectLocalServerService(
      ConnectivityChangeWorker instance, LocalServerService localServerService) {
    instance.localServerService = localServerService;
  }

  public static void injectRealTimeReportUtils(
      ConnectivityChangeWorker instance, RealTimeReportUtils realTimeReportUtils) {
    instance.realTimeReportUtils = realTimeReportUtils;
  }

  /**
   * Last assignment in injectMembers, so the WifiManager is set after all the other fields.
   */
  public static void injectWifiManager(
      ConnectivityChangeWorker instance, WifiManager wifiManager) {
    instance.wifiManager = wifiManager;
  }
}
