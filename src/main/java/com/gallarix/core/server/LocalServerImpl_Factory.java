/*
 * Creates LocalServerImpl objects from twelve providers, one per constructor argument. get() asks
 * every provider for a value and hands the values to newInstance, which calls the constructor with
 * the same twelve values in the same order. create builds the factory itself. newInstance can also
 * build the object from plain values with no Provider involved.
 */
package com.gallarix.core.server;

import android.content.Context;

import com.gallarix.core.common.prefs.PersistenceManager;
import com.gallarix.core.common.utils.Utils;
import com.gallarix.core.policy.PolicyDownloadScheduler;
import dagger.internal.Factory;

import javax.inject.Provider;

import wifi.WifiMitmManager;

import cleardata.ClearDataManager;

import applist.AppListProcessorManager;
import deviceinfo.DeviceInfoManager;
import rootdetection.RootDetectionManager;
import malware.ThreatFactorsStore;
import com.gallarix.core.policy.OddApi;
import com.gallarix.core.daily_tasks.DailyTasksScheduler;

public final class LocalServerImpl_Factory implements Factory<LocalServerImpl> {
  /**
   * Each field holds the source for one constructor argument; the fields are final and set only in
   * the constructor.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<AppListProcessorManager> appListProcessorManagerProvider;

  private final Provider<DeviceInfoManager> deviceInfoManagerProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<PolicyDownloadScheduler> policyDownloadSchedulerProvider;

  private final Provider<OddApi> oddApiProvider;

  private final Provider<WifiMitmManager> wifiMitmManagerProvider;

  private final Provider<RootDetectionManager> rootDetectionManagerProvider;

  /**
   * Feeds the constructor's tenth parameter, which is named mClearDataManager there.
   */
  private final Provider<ClearDataManager> clearDataManagerProvider;

  private final Provider<ThreatFactorsStore> malwareDetectionProvider;

  private final Provider<DailyTasksScheduler> dailyTasksSchedulerProvider;

  /**
   * Stores the providers without calling any of them; values are requested only in get().
   */
  public LocalServerImpl_Factory(Provider<Context> contextProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<AppListProcessorManager> appListProcessorManagerProvider,
      Provider<DeviceInfoManager> deviceInfoManagerProvider, Provider<Utils> utilsProvider,
      Provider<PolicyDownloadScheduler> policyDownloadSchedulerProvider,
      Provider<OddApi> oddApiProvider, Provider<WifiMitmManager> wifiMitmManagerProvider,
      Provider<RootDetectionManager> rootDetectionManagerProvider,
      Provider<ClearDataManager> clearDataManagerProvider,
      Provider<ThreatFactorsStore> malwareDetectionProvider,
      Provider<DailyTasksScheduler> dailyTasksSchedulerProvider) {
    // Assigned in the same order as the parameters; every provider must be non-null, since get()
    // calls each one without a check.
    this.contextProvider = contextProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.appListProcessorManagerProvider = appListProcessorManagerProvider;
    this.deviceInfoManagerProvider = deviceInfoManagerProvider;
    this.utilsProvider = utilsProvider;
    this.policyDownloadSchedulerProvider = policyDownloadSchedulerProvider;
    this.oddApiProvider = oddApiProvider;
    this.wifiMitmManagerProvider = wifiMitmManagerProvider;
    this.rootDetectionManagerProvider = rootDetectionManagerProvider;
    this.clearDataManagerProvider = clearDataManagerProvider;
    this.malwareDetectionProvider = malwareDetectionProvider;
    this.dailyTasksSchedulerProvider = dailyTasksSchedulerProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same twelve providers in the same order.
   */
  public static LocalServerImpl_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<AppListProcessorManager> appListProcessorManagerProvider,
      Provider<DeviceInfoManager> deviceInfoManagerProvider, Provider<Utils> utilsProvider,
      Provider<PolicyDownloadScheduler> policyDownloadSchedulerProvider,
      Provider<OddApi> oddApiProvider, Provider<WifiMitmManager> wifiMitmManagerProvider,
      Provider<RootDetectionManager> rootDetectionManagerProvider,
      Provider<ClearDataManager> clearDataManagerProvider,
      Provider<ThreatFactorsStore> malwareDetectionProvider,
      Provider<DailyTasksScheduler> dailyTasksSchedulerProvider) {
    // Passes the providers through unchanged, so the factory keeps references to them for its
    // lifetime.
    return new LocalServerImpl_Factory(contextProvider, persistenceManagerProvider, appListProcessorManagerProvider, deviceInfoManagerProvider, utilsProvider, policyDownloadSchedulerProvider, oddApiProvider, wifiMitmManagerProvider, rootDetectionManagerProvider, clearDataManagerProvider, malwareDetectionProvider, dailyTasksSchedulerProvider);
  }

  /**
   * Builds a LocalServerImpl straight from ready values, in the constructor's parameter order; the
   * ClearDataManager goes tenth, after the RootDetectionManager.
   */
  public static LocalServerImpl newInstance(Context context, PersistenceManager persistenceManager,
      AppListProcessorManager appListProcessorManager, DeviceInfoManager deviceInfoManager,
      Utils utils, PolicyDownloadScheduler policyDownloadScheduler, OddApi oddApi,
      WifiMitmManager wifiMitmManager, RootDetectionManager rootDetectionManager,
      ClearDataManager clearDataManager, ThreatFactorsStore malwareDetection,
      DailyTasksScheduler dailyTasksScheduler) {
    // The constructor stores each value in a field; nothing is started or registered at
    // construction time.
    return new LocalServerImpl(context, persistenceManager, appListProcessorManager, deviceInfoManager, utils, policyDownloadScheduler, oddApi, wifiMitmManager, rootDetectionManager, clearDataManager, malwareDetection, dailyTasksScheduler);
  }

  /**
   * Returns a new LocalServerImpl on every call, since newInstance always constructs one; any
   * sharing of a single instance has to come from scoping outside this class.
   */
  @Override
  public LocalServerImpl get() {
    // Providers are queried left to right in argument order, as Java evaluates arguments; if one
    // throws, no LocalServerImpl is built and the values already obtained are dropped.
    return newInstance(contextProvider.get(), persistenceManagerProvider.get(), appListProcessorManagerProvider.get(), deviceInfoManagerProvider.get(), utilsProvider.get(), policyDownloadSchedulerProvider.get(), oddApiProvider.get(), wifiMitmManagerProvider.get(), rootDetectionManagerProvider.get(), clearDataManagerProvider.get(), malwareDetectionProvider.get(), dailyTasksSchedulerProvider.get());
  }
}
