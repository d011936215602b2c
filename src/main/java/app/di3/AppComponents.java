package app.di3;

import a6.a0_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.velrino.odd.OnDeviceDetection;
import com.gallarix.core.app_processor.AppListProcessorWorker;
import com.gallarix.core.common.work.BaseWorker;
import com.gallarix.core.components.receivers.ApkUpdateReceiver;
import com.gallarix.core.components.receivers.ConnectivityChangeReceiver;
import com.gallarix.core.daily_tasks.DailyTasksWorker;
import com.gallarix.core.device.properties.DevicePropertiesWorker;
import com.gallarix.core.mitm.MitmDetectionWorker;
import com.gallarix.core.root.RootDetectionWorker;
import com.gallarix.x0.x_2;
import com.gallarix.x0.z_2;

import app.di.SettingsFactory;
import app.di.NetworkStateFactory;
import app.di.TaskFactory;
import app.di.SettingsFactory2;
import app.di.HandlerFactory;
import app.di.ClientFactory;
import app.di.FileUploadClientFactory;

import java.util.List;

/**
 * Builds the object graph behind ServiceComponent and hands it out through builder(). The graph is
 * three inputs (AppModule, GallarixModule, ServiceDependencies) plus the provider fields wired
 * once in AppComponentImpl.initialize.
 */
public final class AppComponents {
  /**
   * Returns a builder for {@link ServiceComponent}.
   */
  public static AppComponentBuilder builder() {
    // Every call returns a new builder, so two callers never share the modules they set.
    return new AppComponentBuilder();
  }


  /**
   * Each instance owns its provider fields, so any state those providers hold belongs to this
   * component. Two build() calls give two separate graphs that share only the modules and
   * dependencies passed into them.
   */
  private static final class AppComponentImpl implements ServiceComponent {
    private final app.di.AppModule appModule;

    private final app.di.GallarixModule gallarixModule;

    private final app.deps.ServiceDependencies serviceDependencies;

    /**
     * This self reference is what the worker and receiver injectors keep. They read this
     * component's fields and providers directly.
     */
    private final AppComponentImpl component = this;

    /**
     * Every provider field below is assigned exactly once, in initialize, and read only after the
     * constructor returns.
     */
    private mg.d_2<com.gallarix.serialization.JsonHelper> jsonHelperProvider;

    private mg.d_2<Context> contextProvider;

    private mg.d_2<app.device.RuntimeEnvironment> runtimeEnvironmentProvider;

    private mg.d_2<OnDeviceDetection> onDeviceDetectionProvider;

    private mg.d_2<com.gallarix.detection.DetectionEngine> detectionEngineProvider;

    private mg.d_2<app.database.AppDatabase> appDatabaseProvider;

    private mg.d_2<app.dao.ArpEntryDao> arpEntryDaoProvider;

    private mg.d_2<app.core2.ArpHelper> arpHelperProvider;

    private mg.d_2<app.state.StateStore> stateStoreProvider;

    private mg.d_2<app.core2.DeviceInfo> deviceInfoProvider;

    private mg.d_2<a0_2> workManagerProvider;

    private mg.d_2<ixroren.IxroRenRecorder> ixroRenRecorderProvider;

    private mg.d_2<app.scheduling.WorkPreferences> workPreferencesProvider;

    private mg.d_2<app.scheduling.WorkScheduler> workSchedulerProvider;

    private mg.d_2<app.scan.AppListJobScheduler> appListJobSchedulerProvider;

    private mg.d_2<app.core2.SystemInfo> systemInfoProvider;

    private mg.d_2<config.ConfigStore> configStoreProvider;

    private mg.d_2<malware.dao.ThreatRecordDao> threatRecordDaoProvider;

    private mg.d_2<app.core2.CacheFiles> cacheFilesProvider;

    private mg.d_2<app.threats.ThreatRecordManager> threatRecordManagerProvider;

    private mg.d_2<app.network.ServerEndpoints> serverEndpointsProvider;

    private mg.d_2<z_2> httpClientProvider;

    private mg.d_2<z_2.b_2> httpClientBuilderProvider;

    private mg.d_2<z_2.b_2> configuredClientBuilderProvider;

    private mg.d_2<app.device.NetworkChecker> networkCheckerProvider;

    private mg.d_2<ConnectivityManager> connectivityManagerProvider;

    private mg.d_2<x_2> networkStateProvider;

    private mg.d_2<app.network.FileUploadClient> fileUploadClientProvider;

    private mg.d_2<app.event.EventSource> eventSourceProvider;

    private mg.d_2<app.session.SessionStore> sessionStoreProvider;

    private mg.d_2<app.network.ApiHeaders> apiHeadersProvider;

    private mg.d_2<app.network.ServerApi> serverApiProvider;

    private mg.d_2<SharedPreferences> sharedPreferencesProvider;

    private mg.d_2<app.core2.DetectionCache> detectionCacheProvider;

    private mg.d_2<app.config.ConfigRepository> configRepositoryProvider;

    private mg.d_2<com.gallarix.core.daily_tasks.DailyTasksScheduler> dailyTasksSchedulerProvider;

    private mg.d_2<app.listeners.DetectionListener> detectionListenerProvider;

    private mg.d_2<com.gallarix.detection.DetectionRunner> detectionRunnerProvider;

    private mg.d_2<app.rootdetection.RootChecker> rootCheckerProvider;

    private mg.d_2<malware.dao.AppThreatFactorsDao> appThreatFactorsDaoProvider;

    private mg.d_2<app.dao.ScanResultDao> scanResultDaoProvider;

    private mg.d_2<app.factors.ThreatFactorsRepository> threatFactorsRepositoryProvider;

    private mg.d_2<app.listeners.ScanListener> scanListenerProvider;

    private mg.d_2<PackageManager> systemPackageManagerProvider;

    private mg.d_2<app.core2.PackageHelper> packageHelperProvider;

    private mg.d_2<app.sources.InstalledAppsSource> installedAppsSourceProvider;

    private mg.d_2<app.list.AppListCollector> appListCollectorProvider;

    private mg.d_2<app.sources.AppListSource> appListSourceProvider;

    private mg.d_2<app.sources.SystemInfoSource> systemInfoSourceProvider;

    private mg.d_2<app.sources.RootStatusSource> rootStatusSourceProvider;

    private mg.d_2<app.collect.DataCollector> dataCollectorProvider;

    private mg.d_2<com.gallarix.detection.ScanCoordinator> scanCoordinatorProvider;

    private mg.d_2<app.protect.monitor.CategoryMonitor> categoryMonitorProvider;

    private mg.d_2<app.dex.DexSource> dexSourceProvider;

    private mg.d_2<dexloader.DexLoader> dexLoaderProvider;

    private mg.d_2<app.detectors.DetectorRegistry> detectorRegistryProvider;

    private mg.d_2<app.notify.UiNotifier> uiNotifierProvider;

    private mg.d_2<app.network.AnalyticsClient> analyticsClientProvider;

    private mg.d_2<app.network.ApiClient> apiClientProvider;

    private mg.d_2<app.network.FileUploadClient> secondaryUploadClientProvider;

    private mg.d_2<app.core2.PackageFilter> packageFilterProvider;

    private mg.d_2<app.threatlist.ThreatListManager> threatListManagerProvider;

    private mg.d_2<app.network.AppInfoProvider> appInfoProviderProvider;

    private mg.d_2<app.network.ReportClient> reportClientProvider;

    private mg.d_2<app.network.ReportClient> secondaryReportClientProvider;

    private mg.d_2<Class<? extends BaseWorker>> workerClassProvider;

    private mg.d_2<com.gallarix.detection.DetectionWorkScheduler> detectionWorkSchedulerProvider;

    private mg.d_2<List<app.mitigation.Mitigation>> mitigationsProvider;

    private mg.d_2<app.mitigation.MitigationRegistry> mitigationRegistryProvider;

    private mg.d_2<app.mitm.MitmDetector> mitmDetectorProvider;

    private mg.d_2<connectivity.ConnectivityChangeListener> connectivityChangeListenerProvider;

    private mg.d_2<app.connectivity.NetworkMonitor> networkMonitorProvider;

    private mg.d_2<connectivity.NetworkChangeDebouncer> networkChangeDebouncerProvider;

    private mg.d_2<app.connectivity.ConnectivityWatcher> connectivityWatcherProvider;

    private mg.d_2<app.protection.ProtectionManager> protectionManagerProvider;

    private mg.d_2<app.packages.PackageEventHandler> packageEventHandlerProvider;

    private mg.d_2<Handler> handlerProvider;

    private mg.d_2<app.list.BulkInstallDetector> bulkInstallDetectorProvider;

    private mg.d_2<app.state.StateReporter> stateReporterProvider;

    private mg.d_2<com.gallarix.common.config.ScanPairs> scanPairsProvider;

    private mg.d_2<com.gallarix.common.config.MountInfoChecker> mountInfoCheckerProvider;

    private mg.d_2<app.rootdetection.RootDetector> rootDetectorProvider;

    private mg.d_2<app.core2.BaseScanner> baseScannerProvider;

    private mg.d_2<threat.ThreatListProcessor> threatListProcessorProvider;

    private mg.d_2<app.scan.AppThreatScanner> appThreatScannerProvider;

    private AppComponentImpl(
        app.di.AppModule appModuleParam,
        app.di.GallarixModule gallarixModuleParam,
        app.deps.ServiceDependencies _serviceDependencies
    ) {
      // The three final fields are set before initialize runs because createDeviceHelper and the
      // getters read appModule, gallarixModule and serviceDependencies from the fields rather
      // than from parameters.
      this.appModule = appModuleParam;
      this.gallarixModule = gallarixModuleParam;
      this.serviceDependencies = _serviceDependencies;
      initialize(appModuleParam, gallarixModuleParam, _serviceDependencies);
    }

    private app.core2.CacheFiles createDeviceHelper() {
      return new app.core2.CacheFiles(app.di.AppContextFactory.provideAppContext(appModule));
    }

    /**
     * Order matters here. A field is passed to a factory by value at the moment of the call, so
     * every provider must be assigned above the first line that passes it on. Moving a line up
     * past one of its inputs hands that factory a null provider. For example,
     * threatRecordManagerProvider has to stay above networkMonitorProvider and
     * protectionManagerProvider.
     */
    private void initialize(
        final app.di.AppModule appModuleParam,
        final app.di.GallarixModule gallarixModuleParam,
        final app.deps.ServiceDependencies _serviceDependencies
    ) {
      this.jsonHelperProvider = mg.b_2.a(com.gallarix.serialization.JsonHelperFactory.create());
      this.contextProvider = app.di.AppContextFactory.create(appModuleParam);
      // This provider and the other Provider classes created from _serviceDependencies hold only
      // the dependencies object. Nothing is fetched from it while initialize runs.
      this.runtimeEnvironmentProvider = new RuntimeEnvironmentProvider(_serviceDependencies);
      this.onDeviceDetectionProvider = mg.b_2.a(
          app.di.OnDeviceDetectionFactory.create(appModuleParam, contextProvider, runtimeEnvironmentProvider));
      this.detectionEngineProvider = mg.b_2.a(
          com.gallarix.detection.DetectionEngineFactory.create(onDeviceDetectionProvider));
      this.appDatabaseProvider = mg.b_2.a(
          app.database2.AppDatabaseFactory.create(contextProvider, runtimeEnvironmentProvider));
      this.arpEntryDaoProvider = app.di.ArpEntryDaoFactory.create(gallarixModuleParam, appDatabaseProvider);
      this.arpHelperProvider = mg.b_2.a(app.core2.ArpHelperFactory.create(arpEntryDaoProvider));
      this.stateStoreProvider = mg.b_2.a(app.state.StateStoreFactory.create());
      this.deviceInfoProvider = new DeviceInfoProvider(_serviceDependencies);
      this.workManagerProvider = app.di.WorkManagerFactory.create(gallarixModuleParam, contextProvider);
      this.ixroRenRecorderProvider = mg.b_2.a(app.stats.IxroRenRecorderFactory.create());
      this.workPreferencesProvider = mg.b_2.a(app.scheduling.WorkPreferencesFactory.create(contextProvider));
      this.workSchedulerProvider = mg.b_2.a(
          app.scheduling.WorkSchedulerFactory.create(workManagerProvider, ixroRenRecorderProvider, workPreferencesProvider));
      this.appListJobSchedulerProvider = mg.b_2.a(
          app.scan.AppListJobSchedulerFactory.create(contextProvider, deviceInfoProvider, workSchedulerProvider));
      this.systemInfoProvider = mg.b_2.a(app.core2.SystemInfoFactory.create(contextProvider));
      this.configStoreProvider = new ConfigStoreProvider(_serviceDependencies);
      // The ThreatRecordDao provider comes from SettingsFactory2, the same factory
      // getThreatRecordDao calls directly.
      this.threatRecordDaoProvider = SettingsFactory2.create(gallarixModuleParam, appDatabaseProvider);
      this.cacheFilesProvider = app.core2.CacheFilesFactory.create(contextProvider);
      // The cast to ii.a_2 is checked at run time. If the object built by CacheFilesFactory does
      // not implement that type, initialize fails with ClassCastException. The other ii.a_2 casts
      // below behave the same way.
      this.threatRecordManagerProvider = mg.b_2.a(
          app.threats.ThreatRecordManagerFactory.create(
              configStoreProvider, threatRecordDaoProvider, workSchedulerProvider, (ii.a_2) cacheFilesProvider));
      this.serverEndpointsProvider = new ServerEndpointsProvider(_serviceDependencies);
      // The HTTP client chain runs in three steps. httpClientProvider comes from SettingsFactory,
      // httpClientBuilderProvider derives from it, and configuredClientBuilderProvider derives
      // from that builder. Reordering these three breaks the chain.
      this.httpClientProvider = mg.b_2.a(SettingsFactory.create(gallarixModuleParam));
      this.httpClientBuilderProvider = app.di.HttpClientBuilderFactory.create(gallarixModuleParam, httpClientProvider);
      this.configuredClientBuilderProvider =
          app.di.ConfiguredClientBuilderFactory.create(gallarixModuleParam, httpClientBuilderProvider);
      this.networkCheckerProvider = new NetworkCheckerProvider(_serviceDependencies);
      this.connectivityManagerProvider = app.di.ConnectivityManagerFactory.create(appModuleParam, contextProvider);
      this.networkStateProvider = NetworkStateFactory.create(gallarixModuleParam, connectivityManagerProvider);
      // The file upload client is built on the configured builder, not the plain one, and also
      // takes the network-state provider through an ii.a_2 cast.
      this.fileUploadClientProvider = FileUploadClientFactory.create(
          gallarixModuleParam, configuredClientBuilderProvider, configStoreProvider, networkCheckerProvider,
          deviceInfoProvider, (ii.a_2) networkStateProvider);
      this.eventSourceProvider = new EventSourceProvider(_serviceDependencies);
      this.sessionStoreProvider = new SessionStoreProvider(_serviceDependencies);
      this.apiHeadersProvider = new ApiHeadersProvider(_serviceDependencies);
      // ServerApi depends on fileUploadClientProvider, so that field must already be assigned.
      this.serverApiProvider = mg.b_2.a(
          app.network.ServerApiFactory.create(
              serverEndpointsProvider, fileUploadClientProvider, eventSourceProvider, sessionStoreProvider,
              apiHeadersProvider, networkCheckerProvider));
      this.sharedPreferencesProvider = app.di.SharedPreferencesFactory.create(appModuleParam, contextProvider);
      this.detectionCacheProvider = mg.b_2.a(app.core2.DetectionCacheFactory.create(detectionEngineProvider));
      // ConfigRepository combines SharedPreferences with the DetectionCache, which in turn sits on
      // the DetectionEngine wired near the top.
      this.configRepositoryProvider = mg.b_2.a(
          app.config.ConfigRepositoryFactory.create(sharedPreferencesProvider, detectionCacheProvider));
      this.dailyTasksSchedulerProvider = mg.b_2.a(app.tasks.DailyTasksSchedulerFactory.create(workSchedulerProvider));
      this.detectionListenerProvider = new DetectionListenerProvider(_serviceDependencies);
      this.detectionRunnerProvider = mg.b_2.a(
          com.gallarix.detection.DetectionRunnerFactory.create(
              dailyTasksSchedulerProvider, configStoreProvider, onDeviceDetectionProvider, runtimeEnvironmentProvider,
              detectionListenerProvider));
      this.rootCheckerProvider = mg.b_2.a(app.root.RootCheckerFactory.create(configStoreProvider, workSchedulerProvider));
      this.appThreatFactorsDaoProvider = app.di.AppThreatFactorsDaoFactory.create(gallarixModuleParam, appDatabaseProvider);
      this.scanResultDaoProvider = app.di.ScanResultDaoFactory.create(gallarixModuleParam, appDatabaseProvider);
      this.threatFactorsRepositoryProvider = mg.b_2.a(
          app.factors.ThreatFactorsRepositoryFactory.create(
              appThreatFactorsDaoProvider, configStoreProvider, (ii.a_2) scanResultDaoProvider));
      this.scanListenerProvider = new ScanListenerProvider(_serviceDependencies);
      this.systemPackageManagerProvider = app.di.PackageManagerFactory.create(appModuleParam, contextProvider);
      this.packageHelperProvider = mg.b_2.a(app.core2.PackageHelperFactory.create(systemPackageManagerProvider));
      this.installedAppsSourceProvider = app.sources.InstalledAppsSourceFactory.create(packageHelperProvider);
      this.appListCollectorProvider = new AppListCollectorProvider(_serviceDependencies);
      this.appListSourceProvider = app.sources.AppListSourceFactory.create(appListCollectorProvider);
      this.systemInfoSourceProvider = app.sources.SystemInfoSourceFactory.create(systemInfoProvider);
      this.rootStatusSourceProvider =
          app.sources.RootStatusSourceFactory.create(configStoreProvider, rootCheckerProvider, deviceInfoProvider);
      // The static info source is created inline and cast to ii.a_2. No field keeps it, so only
      // the data collector holds a reference.
      this.dataCollectorProvider = mg.b_2.a(
          app.collect.DataCollectorFactory.create(
              deviceInfoProvider, installedAppsSourceProvider, (ii.a_2) app.sources.StaticInfoSourceFactory.create(),
              appListSourceProvider, systemInfoSourceProvider, rootStatusSourceProvider));
      // ScanCoordinator needs the data collector, detection runner and threat factors repository.
      // It comes after all three for that reason.
      this.scanCoordinatorProvider = mg.b_2.a(
          com.gallarix.detection.ScanCoordinatorFactory.create(
              jsonHelperProvider, configStoreProvider, scanListenerProvider, detectionRunnerProvider,
              runtimeEnvironmentProvider, dataCollectorProvider, threatFactorsRepositoryProvider));
      this.categoryMonitorProvider = mg.b_2.a(app.monitor.CategoryMonitorFactory.create());
      this.dexSourceProvider = new DexSourceProvider(_serviceDependencies);
      this.dexLoaderProvider = mg.b_2.a(
          dexloader.DexLoaderFactory.create(
              contextProvider, configStoreProvider, deviceInfoProvider, dexSourceProvider, runtimeEnvironmentProvider));
      this.detectorRegistryProvider = mg.b_2.a(app.detectors.DetectorRegistryFactory.create());
      this.uiNotifierProvider = mg.b_2.a(app.notify.UiNotifierFactory.create());
      // The analytics, API and report clients use httpClientBuilderProvider directly, while the
      // upload clients use configuredClientBuilderProvider.
      this.analyticsClientProvider = mg.b_2.a(
          app.di.AnalyticsClientFactory.create(
              gallarixModuleParam, httpClientBuilderProvider, deviceInfoProvider, networkStateProvider));
      this.apiClientProvider = mg.b_2.a(
          ClientFactory.create(gallarixModuleParam, httpClientBuilderProvider, deviceInfoProvider, networkStateProvider));
      this.secondaryUploadClientProvider = mg.b_2.a(
          app.di.SecondaryUploadClientFactory.create(
              gallarixModuleParam, configuredClientBuilderProvider, networkCheckerProvider, deviceInfoProvider,
              networkStateProvider));
      this.packageFilterProvider = new PackageFilterProvider(_serviceDependencies);
      this.threatListManagerProvider = mg.b_2.a(
          app.threatlist.ThreatListManagerFactory.create(
              configStoreProvider, deviceInfoProvider, packageFilterProvider, systemPackageManagerProvider));
      this.appInfoProviderProvider = mg.b_2.a(app.network.AppInfoProviderFactory.create(contextProvider));
      this.reportClientProvider = mg.b_2.a(
          app.di.ReportClientFactory.create(
              gallarixModuleParam, httpClientBuilderProvider, networkCheckerProvider, deviceInfoProvider,
              networkStateProvider));
      this.secondaryReportClientProvider = mg.b_2.a(
          app.di.SecondaryReportClientFactory.create(
              gallarixModuleParam, configuredClientBuilderProvider, networkCheckerProvider, deviceInfoProvider,
              networkStateProvider));
      // This supplies a Class object from the dependencies, not a worker instance.
      // DetectionWorkScheduler receives it.
      this.workerClassProvider = new WorkerClassProvider(_serviceDependencies);
      this.detectionWorkSchedulerProvider = com.gallarix.detection.DetectionWorkSchedulerFactory.create(
          workSchedulerProvider, configStoreProvider, workerClassProvider);
      // PackageManagerProvider yields the List<Mitigation> returned by getMitigations, not a
      // PackageManager. The registry below is built from that list.
      this.mitigationsProvider = new PackageManagerProvider(_serviceDependencies);
      this.mitigationRegistryProvider = app.mitigation.MitigationRegistryFactory.create(mitigationsProvider);
      this.mitmDetectorProvider = new MitmDetectorProvider(_serviceDependencies);
      this.connectivityChangeListenerProvider = new ConnectivityChangeListenerProvider(_serviceDependencies);
      this.networkMonitorProvider = mg.b_2.a(
          app.connectivity.NetworkMonitorFactory.create(
              configStoreProvider, networkCheckerProvider, connectivityManagerProvider, mitmDetectorProvider,
              connectivityChangeListenerProvider, threatRecordManagerProvider));
      // Connectivity handling is layered. NetworkMonitor is wrapped by the debouncer, and the
      // debouncer is both passed to ConnectivityWatcher and injected into
      // ConnectivityChangeReceiver.
      this.networkChangeDebouncerProvider = mg.b_2.a(
          connectivity.NetworkChangeDebouncerFactory.create(networkMonitorProvider));
      this.connectivityWatcherProvider = mg.b_2.a(
          app.connectivity.ConnectivityWatcherFactory.create(
              contextProvider, deviceInfoProvider, networkCheckerProvider, connectivityManagerProvider,
              networkChangeDebouncerProvider));
      // ProtectionManager takes thirteen providers, so it sits after every one of them. Adding an
      // input here means checking that its field is assigned above this line.
      this.protectionManagerProvider = mg.b_2.a(
          app.protection.ProtectionManagerFactory.create(
              contextProvider, configStoreProvider, appListJobSchedulerProvider, threatRecordManagerProvider,
              deviceInfoProvider, detectionWorkSchedulerProvider, detectionRunnerProvider, rootCheckerProvider,
              mitigationRegistryProvider, threatListManagerProvider, dailyTasksSchedulerProvider,
              connectivityWatcherProvider, workSchedulerProvider));
      this.packageEventHandlerProvider = new PackageEventHandlerProvider(_serviceDependencies);
      this.handlerProvider = HandlerFactory.create(gallarixModuleParam);
      // The Handler provider from HandlerFactory goes through an ii.a_2 cast before it reaches the
      // bulk install detector.
      this.bulkInstallDetectorProvider = mg.b_2.a(
          app.list.BulkInstallDetectorFactory.create(
              configStoreProvider, packageEventHandlerProvider, appListJobSchedulerProvider, (ii.a_2) handlerProvider));
      this.stateReporterProvider = mg.b_2.a(app.state.StateReporterFactory.create(configStoreProvider));
      // The ScanPairs and MountInfoChecker providers are never resolved here. Workers receive the
      // provider objects themselves.
      this.scanPairsProvider = app.di.ScanPairsFactory.create(
          gallarixModuleParam, dexLoaderProvider, networkCheckerProvider, connectivityManagerProvider,
          configStoreProvider, appInfoProviderProvider);
      this.mountInfoCheckerProvider = app.di.MountInfoCheckerFactory.create(
          gallarixModuleParam, contextProvider, dexLoaderProvider, configStoreProvider, appInfoProviderProvider);
      this.rootDetectorProvider = mg.b_2.a(
          app.rootdetection.RootDetectorFactory.create(
              configStoreProvider, eventSourceProvider, rootCheckerProvider, jsonHelperProvider));
      this.baseScannerProvider = new BaseScannerProvider(_serviceDependencies);
      this.threatListProcessorProvider = new ThreatListProcessorProvider(_serviceDependencies);
      // AppThreatScanner is wired last because it depends on scanCoordinatorProvider,
      // threatFactorsRepositoryProvider and threatListManagerProvider.
      this.appThreatScannerProvider = mg.b_2.a(
          app.scan.AppThreatScannerFactory.create(
              networkCheckerProvider, configStoreProvider, baseScannerProvider, scanCoordinatorProvider,
              threatFactorsRepositoryProvider, threatListProcessorProvider, threatListManagerProvider));
    }

    @Override
    public app.factors.ThreatFactorsRepository getThreatFactorsRepository() {
      return threatFactorsRepositoryProvider.get();
    }

    @Override
    public app.receivers.PackageUpdateListener createPackageUpdateListener(
        app.receivers.PackageUpdateHolder _packageUpdateHolder) {
      // The holder is passed to mg.c_2.b before the injector is created. Everything the returned
      // listener injects is taken from this component.
      mg.c_2.b(_packageUpdateHolder);
      return new ReceiverInjector(component, _packageUpdateHolder);
    }

    @Override
    public app.threats.ThreatRecordManager getThreatRecordManager() {
      return threatRecordManagerProvider.get();
    }

    @Override
    public app.network.ReportClient getReportClient() {
      return reportClientProvider.get();
    }

    @Override
    public app.connectivity.ConnectivityWatcher getConnectivityWatcher() {
      return connectivityWatcherProvider.get();
    }

    @Override
    public app.protect.monitor.CategoryMonitor getCategoryMonitor() {
      return categoryMonitorProvider.get();
    }

    @Override
    public app.state.StateReporter getStateReporter() {
      return stateReporterProvider.get();
    }

    /**
     * This getter and several below do not use a stored provider. Each call runs the factory
     * method again, so whether callers share one instance depends on that factory.
     */
    @Override
    public SharedPreferences getSecondarySharedPreferences() {
      return app.di.SecondarySharedPreferencesFactory.provideSecondarySharedPreferences(
          appModule, app.di.AppContextFactory.provideAppContext(appModule));
    }

    @Override
    public app.dao.TaskDao getTaskDao() {
      return TaskFactory.provideTaskDao(gallarixModule, appDatabaseProvider.get());
    }

    @Override
    public app.history.HistoryDao getHistoryDao() {
      return app.di.HistoryDaoFactory.provideHistoryDao(gallarixModule, appDatabaseProvider.get());
    }

    @Override
    public app.database.AppDatabase getAppDatabase() {
      return appDatabaseProvider.get();
    }

    @Override
    public app.rootdetection.RootChecker getRootChecker() {
      return rootCheckerProvider.get();
    }

    @Override
    public app.network.ServerApi getServerApi() {
      return serverApiProvider.get();
    }

    @Override
    public WifiManager getWifiManager() {
      return app.di.WifiManagerFactory.provideWifiManager(appModule);
    }

    @Override
    public com.gallarix.serialization.JsonHelper getJsonHelper() {
      return jsonHelperProvider.get();
    }

    @Override
    public app.scan.AppListJobScheduler getAppListJobScheduler() {
      return appListJobSchedulerProvider.get();
    }

    @Override
    public PackageManager getPackageManager() {
      return app.di.PackageManagerFactory.providePackageManager(
          appModule, app.di.AppContextFactory.provideAppContext(appModule));
    }

    @Override
    public app.dao.ScanResultDao getScanResultDao() {
      return app.di.ScanResultDaoFactory.provideScanResultDao(gallarixModule, appDatabaseProvider.get());
    }

    @Override
    public com.gallarix.detection.DetectionEngine getDetectionEngine() {
      return detectionEngineProvider.get();
    }

    @Override
    public z_2.b_2 getHttpClientBuilder() {
      // The builder is derived from the shared httpClientProvider on each call, so the builder
      // value itself is produced anew every time.
      return app.di.HttpClientBuilderFactory.provideHttpClientBuilder(gallarixModule, httpClientProvider.get());
    }

    @Override
    public SharedPreferences getSharedPreferences() {
      return app.di.SharedPreferencesFactory.provideSharedPreferences(
          appModule, app.di.AppContextFactory.provideAppContext(appModule));
    }

    @Override
    public ixroren.IxroRenRecorder getIxroRenRecorder() {
      return ixroRenRecorderProvider.get();
    }

    @Override
    public app.notify.UiNotifier getUiNotifier() {
      return uiNotifierProvider.get();
    }

    @Override
    public x_2 getNetworkState() {
      // The ConnectivityManager comes from a fresh getConnectivityManager call, not from
      // connectivityManagerProvider.
      return NetworkStateFactory.provideNetworkState(gallarixModule, getConnectivityManager());
    }

    @Override
    public com.gallarix.detection.DetectionRunner getDetectionRunner() {
      return detectionRunnerProvider.get();
    }

    @Override
    public app.core2.ArpHelper getArpHelper() {
      return arpHelperProvider.get();
    }

    @Override
    public com.gallarix.detection.ScanCoordinator getScanCoordinator() {
      return scanCoordinatorProvider.get();
    }

    @Override
    public app.network.ApiClient getApiClient() {
      return apiClientProvider.get();
    }

    @Override
    public Context getContext() {
      return app.di.AppContextFactory.provideAppContext(appModule);
    }

    @Override
    public app.core2.DetectionCache getDetectionCache() {
      return detectionCacheProvider.get();
    }

    @Override
    public ConnectivityManager getConnectivityManager() {
      return app.di.ConnectivityManagerFactory.provideConnectivityManager(
          appModule, app.di.AppContextFactory.provideAppContext(appModule));
    }

    @Override
    public app.network.AppInfoProvider getAppInfoProvider() {
      return appInfoProviderProvider.get();
    }

    @Override
    public app.core2.PackageHelper getPackageHelper() {
      return packageHelperProvider.get();
    }

    @Override
    public app.scheduling.WorkScheduler getWorkScheduler() {
      return workSchedulerProvider.get();
    }

    @Override
    public malware.dao.ThreatRecordDao getThreatRecordDao() {
      // The DAO is produced from the database on each call. The root detection injection calls
      // this twice, once for setThreatRecordDao and once for setPropertyDb.
      return SettingsFactory2.provideThreatRecordDao(gallarixModule, appDatabaseProvider.get());
    }

    @Override
    public app.detectors.DetectorRegistry getDetectorRegistry() {
      return detectorRegistryProvider.get();
    }

    @Override
    public com.gallarix.core.daily_tasks.DailyTasksScheduler getDailyTasksScheduler() {
      return dailyTasksSchedulerProvider.get();
    }

    @Override
    public a0_2 getWorkManager() {
      return app.di.WorkManagerFactory.provideWorkManager(
          gallarixModule, app.di.AppContextFactory.provideAppContext(appModule));
    }

    @Override
    public app.protection.ProtectionManager getProtectionManager() {
      return protectionManagerProvider.get();
    }

    @Override
    public worker.WorkerCallback createWorkerCallback(
        worker.WorkerHolder _workerHolder) {
      // The holder is passed to mg.c_2.b first. The returned callback injects workers from this
      // component only.
      mg.c_2.b(_workerHolder);
      return new WorkerInjector(component, _workerHolder);
    }

    @Override
    public app.threatlist.ThreatListManager getThreatListManager() {
      return threatListManagerProvider.get();
    }

    @Override
    public app.network.AnalyticsClient getAnalyticsClient() {
      return analyticsClientProvider.get();
    }

    // Providers for instances supplied by the service dependencies.

    private static final class RuntimeEnvironmentProvider implements mg.d_2<app.device.RuntimeEnvironment> {
      private final app.deps.ServiceDependencies serviceDependencies;

      RuntimeEnvironmentProvider(app.deps.ServiceDependencies serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      /**
       * get asks serviceDependencies on every call and keeps nothing. Downstream code receives
       * whatever the dependencies object returns at that moment. Every Provider class below
       * follows the same pattern.
       */
      @Override
      public app.device.RuntimeEnvironment get() {
        return mg.c_2.c(serviceDependencies.getRuntimeEnvironment());
      }
    }

    private static final class DeviceInfoProvider implements mg.d_2<app.core2.DeviceInfo> {
      private final app.deps.ServiceDependencies serviceDependencies;

      DeviceInfoProvider(app.deps.ServiceDependencies serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public app.core2.DeviceInfo get() {
        return mg.c_2.c(serviceDependencies.getDeviceInfo());
      }
    }

    private static final class ConfigStoreProvider implements mg.d_2<config.ConfigStore> {
      private final app.deps.ServiceDependencies serviceDependencies;

      ConfigStoreProvider(app.deps.ServiceDependencies serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public config.ConfigStore get() {
        return mg.c_2.c(serviceDependencies.getConfigStore());
      }
    }

    private static final class ServerEndpointsProvider implements mg.d_2<app.network.ServerEndpoints> {
      private final app.deps.ServiceDependencies serviceDependencies;

      ServerEndpointsProvider(app.deps.ServiceDependencies serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public app.network.ServerEndpoints get() {
        return mg.c_2.c(serviceDependencies.getServerEndpoints());
      }
    }

    private static final class NetworkCheckerProvider implements mg.d_2<app.device.NetworkChecker> {
      private final app.deps.ServiceDependencies serviceDependencies;

      NetworkCheckerProvider(app.deps.ServiceDependencies serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public app.device.NetworkChecker get() {
        return mg.c_2.c(serviceDependencies.getNetworkChecker());
      }
    }

    private static final class EventSourceProvider implements mg.d_2<app.event.EventSource> {
      private final app.deps.ServiceDependencies serviceDependencies;

      EventSourceProvider(app.deps.ServiceDependencies serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public app.event.EventSource get() {
        return mg.c_2.c(serviceDependencies.getEventSource());
      }
    }

    private static final class SessionStoreProvider implements mg.d_2<app.session.SessionStore> {
      private final app.deps.ServiceDependencies serviceDependencies;

      SessionStoreProvider(app.deps.ServiceDependencies serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public app.session.SessionStore get() {
        return mg.c_2.c(serviceDependencies.getSessionStore());
      }
    }

    private static final class ApiHeadersProvider implements mg.d_2<app.network.ApiHeaders> {
      private final app.deps.ServiceDependencies serviceDependencies;

      ApiHeadersProvider(app.deps.ServiceDependencies serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public app.network.ApiHeaders get() {
        return mg.c_2.c(serviceDependencies.getApiHeaders());
      }
    }

    private static final class DetectionListenerProvider implements mg.d_2<app.listeners.DetectionListener> {
      private final app.deps.ServiceDependencies serviceDependencies;

      DetectionListenerProvider(app.deps.ServiceDependencies serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public app.listeners.DetectionListener get() {
        return mg.c_2.c(serviceDependencies.getDetectionListener());
      }
    }

    private static final class ScanListenerProvider implements mg.d_2<app.listeners.ScanListener> {
      private final app.deps.ServiceDependencies serviceDependencies;

      ScanListenerProvider(app.deps.ServiceDependencies serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public app.listeners.ScanListener get() {
        return mg.c_2.c(serviceDependencies.getScanListener());
      }
    }

    private static final class AppListCollectorProvider implements mg.d_2<app.list.AppListCollector> {
      private final app.deps.ServiceDependencies serviceDependencies;

      AppListCollectorProvider(app.deps.ServiceDependencies serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public app.list.AppListCollector get() {
        return mg.c_2.c(serviceDependencies.getAppListCollector());
      }
    }

    private static final class DexSourceProvider implements mg.d_2<app.dex.DexSource> {
      private final app.deps.ServiceDependencies serviceDependencies;

      DexSourceProvider(app.deps.ServiceDependencies serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public app.dex.DexSource get() {
        return mg.c_2.c(serviceDependencies.getDexSource());
      }
    }

    private static final class PackageFilterProvider implements mg.d_2<app.core2.PackageFilter> {
      private final app.deps.ServiceDependencies serviceDependencies;

      PackageFilterProvider(app.deps.ServiceDependencies serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public app.core2.PackageFilter get() {
        return mg.c_2.c(serviceDependencies.getPackageFilter());
      }
    }

    /**
     * Supplies the worker class that DetectionWorkScheduler is built with.
     */
    private static final class WorkerClassProvider implements mg.d_2<Class<? extends BaseWorker>> {
      private final app.deps.ServiceDependencies serviceDependencies;

      WorkerClassProvider(app.deps.ServiceDependencies serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public Class<? extends BaseWorker> get() {
        return mg.c_2.c(serviceDependencies.getWorkerClass());
      }
    }

    /**
     * Despite its name, this provider supplies the mitigation list from getMitigations.
     */
    private static final class PackageManagerProvider implements mg.d_2<List<app.mitigation.Mitigation>> {
      private final app.deps.ServiceDependencies serviceDependencies;

      PackageManagerProvider(app.deps.ServiceDependencies serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public List<app.mitigation.Mitigation> get() {
        return mg.c_2.c(serviceDependencies.getMitigations());
      }
    }

    private static final class MitmDetectorProvider implements mg.d_2<app.mitm.MitmDetector> {
      private final app.deps.ServiceDependencies serviceDependencies;

      MitmDetectorProvider(app.deps.ServiceDependencies serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public app.mitm.MitmDetector get() {
        return mg.c_2.c(serviceDependencies.getMitmDetector());
      }
    }

    private static final class ConnectivityChangeListenerProvider
        implements mg.d_2<connectivity.ConnectivityChangeListener> {
      private final app.deps.ServiceDependencies serviceDependencies;

      ConnectivityChangeListenerProvider(app.deps.ServiceDependencies serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public connectivity.ConnectivityChangeListener get() {
        return mg.c_2.c(serviceDependencies.getConnectivityChangeListener());
      }
    }

    private static final class PackageEventHandlerProvider implements mg.d_2<app.packages.PackageEventHandler> {
      private final app.deps.ServiceDependencies serviceDependencies;

      PackageEventHandlerProvider(app.deps.ServiceDependencies serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public app.packages.PackageEventHandler get() {
        return mg.c_2.c(serviceDependencies.getPackageEventHandler());
      }
    }

    private static final class BaseScannerProvider implements mg.d_2<app.core2.BaseScanner> {
      private final app.deps.ServiceDependencies serviceDependencies;

      BaseScannerProvider(app.deps.ServiceDependencies serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public app.core2.BaseScanner get() {
        return mg.c_2.c(serviceDependencies.getBaseScanner());
      }
    }

    private static final class ThreatListProcessorProvider implements mg.d_2<threat.ThreatListProcessor> {
      private final app.deps.ServiceDependencies serviceDependencies;

      ThreatListProcessorProvider(app.deps.ServiceDependencies serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public threat.ThreatListProcessor get() {
        return mg.c_2.c(serviceDependencies.getThreatListProcessor());
      }
    }
  }

  /**
   * Fills the fields of the five worker types from the owning component. Each handle method
   * injects into the worker it receives and returns nothing.
   */
  private static final class WorkerInjector implements
      worker.WorkerCallback {
    private final WorkerInjector workerInjector = this;

    private final AppComponentImpl component;

    /**
     * Only the component is kept. The holder argument is not stored.
     */
    private WorkerInjector(
        AppComponentImpl _component,
        worker.WorkerHolder _workerHolder) {
      this.component = _component;
    }

    /**
     * Builds a new ArpPoisonDetector on every call, with a WifiManager fetched from the factory
     * for that call. Each MITM worker injection therefore gets its own detector.
     */
    private app.mitm.detection.ArpPoisonDetector createAppListComponent() {
      return new app.mitm.detection.ArpPoisonDetector(
          app.di.WifiManagerFactory
              .provideWifiManager(
                  component.appModule
              ),
          mg.c_2.c(component.serviceDependencies.getDeviceInfo()),
          component.arpHelperProvider.get(),
          mg.c_2.c(component.serviceDependencies.getConfigStore()),
          mg.c_2.c(component.serviceDependencies.getNetworkChecker()),
          component.jsonHelperProvider.get()
      );
    }

    private AppListProcessorWorker injectAppListWorker2(
        AppListProcessorWorker instance) {
      // Every worker type gets the shared IxroRenRecorder through BaseWorkerInjector first,
      // the same way in all five inject methods.
      com.gallarix.core.common.work.BaseWorkerInjector.setTracker(instance, component.ixroRenRecorderProvider.get());
      // Values from the dependencies are fetched through serviceDependencies directly here,
      // matching what the Provider classes return.
      com.gallarix.core.app_processor.WorkerFieldInjector.setAppRepository(instance, mg.c_2.c(component.serviceDependencies.getAppListCollector()));
      com.gallarix.core.app_processor.WorkerFieldInjector.setScanStatus(instance, component.categoryMonitorProvider.get());
      com.gallarix.core.app_processor.WorkerFieldInjector.setSettings(instance, mg.c_2.c(component.serviceDependencies.getConfigStore()));
      com.gallarix.core.app_processor.WorkerFieldInjector.setReporter(instance, mg.c_2.c(component.serviceDependencies.getReporter()));
      // The cache-store slot receives the AppThreatScanner, and the uploader slot below receives
      // the AppListJobScheduler.
      com.gallarix.core.app_processor.WorkerFieldInjector.setCacheStore(instance, component.appThreatScannerProvider.get());
      com.gallarix.core.app_processor.WorkerFieldInjector.setUploader(instance, component.appListJobSchedulerProvider.get());
      return instance;
    }

    private DailyTasksWorker injectDailyTasksWorker2(DailyTasksWorker instance) {
      com.gallarix.core.common.work.BaseWorkerInjector.setTracker(instance, component.ixroRenRecorderProvider.get());
      com.gallarix.core.daily_tasks.DailyTasksWorkerInjector.setTasks(instance, mg.c_2.c(component.serviceDependencies.getDailyTasks()));
      com.gallarix.core.daily_tasks.DailyTasksWorkerInjector.setScheduler(instance, component.dailyTasksSchedulerProvider.get());
      return instance;
    }

    /**
     * The BasePropertiesWorkerInjector block here is repeated in injectRootWorker2. A field added
     * to one list needs adding to the other.
     */
    private DevicePropertiesWorker injectDevicePropertiesWorker2(
        DevicePropertiesWorker instance) {
      com.gallarix.core.common.work.BaseWorkerInjector.setTracker(instance, component.ixroRenRecorderProvider.get());
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setDetectorRegistry(instance, component.detectorRegistryProvider.get());
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setThreatRecordDao(instance, component.getThreatRecordDao());
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setAppInfoProvider(instance, component.appInfoProviderProvider.get());
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setConfigStore(instance, mg.c_2.c(component.serviceDependencies.getConfigStore()));
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setBaseScanner(instance, mg.c_2.c(component.serviceDependencies.getBaseScanner()));
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setThreatListProcessor(instance, mg.c_2.c(component.serviceDependencies.getThreatListProcessor()));
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setOddKeyProvider(instance, mg.c_2.c(component.serviceDependencies.getOddKeyProvider()));
      com.gallarix.core.device.properties.DevicePropertiesWorkerInjector.setCategoryMonitor(instance, component.categoryMonitorProvider.get());
      // createDeviceHelper builds a new CacheFiles from the app context on each injection, unlike
      // the cacheFilesProvider passed to ThreatRecordManager.
      com.gallarix.core.device.properties.DevicePropertiesWorkerInjector.setCacheFiles(instance, component.createDeviceHelper());
      com.gallarix.core.device.properties.DevicePropertiesWorkerInjector.setLocaleProvider(instance, mg.c_2.c(component.serviceDependencies.getLocaleProvider()));
      return instance;
    }

    private MitmDetectionWorker injectMitmWorker2(MitmDetectionWorker instance) {
      com.gallarix.core.common.work.BaseWorkerInjector.setTracker(instance, component.ixroRenRecorderProvider.get());
      com.gallarix.core.mitm.MitmDetectionWorkerInjector.setConfigStore(instance, mg.c_2.c(component.serviceDependencies.getConfigStore()));
      com.gallarix.core.mitm.MitmDetectionWorkerInjector.setMitmDetector(instance, mg.c_2.c(component.serviceDependencies.getMitmDetector()));
      com.gallarix.core.mitm.MitmDetectionWorkerInjector.setNetworkChecker(instance, mg.c_2.c(component.serviceDependencies.getNetworkChecker()));
      // The worker gets the ScanPairs provider itself, so nothing is obtained from it during
      // injection.
      com.gallarix.core.mitm.MitmDetectionWorkerInjector.setScanPairsProvider(instance, component.scanPairsProvider);
      com.gallarix.core.mitm.MitmDetectionWorkerInjector.setCategoryMonitor(instance, component.categoryMonitorProvider.get());
      com.gallarix.core.mitm.MitmDetectionWorkerInjector.setOddKeyProvider(instance, mg.c_2.c(component.serviceDependencies.getOddKeyProvider()));
      com.gallarix.core.mitm.MitmDetectionWorkerInjector.setConnectivityListener(instance, mg.c_2.c(component.serviceDependencies.getConnectivityChangeListener()));
      // This is a fresh ArpPoisonDetector per worker instance.
      com.gallarix.core.mitm.MitmDetectionWorkerInjector.setArpPoisonDetector(instance, createAppListComponent());
      com.gallarix.core.mitm.MitmDetectionWorkerInjector.setDexLoader(instance, component.dexLoaderProvider.get());
      com.gallarix.core.mitm.MitmDetectionWorkerInjector.setEventSource(instance, mg.c_2.c(component.serviceDependencies.getEventSource()));
      com.gallarix.core.mitm.MitmDetectionWorkerInjector.setDeviceInfo(instance, mg.c_2.c(component.serviceDependencies.getDeviceInfo()));
      return instance;
    }

    /**
     * The root worker shares the base property fields with DevicePropertiesWorker, then adds its
     * own root-specific ones.
     */
    private RootDetectionWorker injectRootWorker2(RootDetectionWorker instance) {
      com.gallarix.core.common.work.BaseWorkerInjector.setTracker(instance, component.ixroRenRecorderProvider.get());
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setDetectorRegistry(instance, component.detectorRegistryProvider.get());
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setThreatRecordDao(instance, component.getThreatRecordDao());
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setAppInfoProvider(instance, component.appInfoProviderProvider.get());
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setConfigStore(instance, mg.c_2.c(component.serviceDependencies.getConfigStore()));
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setBaseScanner(instance, mg.c_2.c(component.serviceDependencies.getBaseScanner()));
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setThreatListProcessor(instance, mg.c_2.c(component.serviceDependencies.getThreatListProcessor()));
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setOddKeyProvider(instance, mg.c_2.c(component.serviceDependencies.getOddKeyProvider()));
      // The MountInfoChecker provider is handed over unresolved, like ScanPairs for the MITM
      // worker.
      com.gallarix.core.root.RootDetectionWorkerInjector.setDetectionLib(instance, component.mountInfoCheckerProvider);
      com.gallarix.core.root.RootDetectionWorkerInjector.setConfigProvider(instance, component.rootCheckerProvider.get());
      com.gallarix.core.root.RootDetectionWorkerInjector.setPropertyCollector(instance, component.rootDetectorProvider.get());
      com.gallarix.core.root.RootDetectionWorkerInjector.setStatusReporter(instance, component.categoryMonitorProvider.get());
      com.gallarix.core.root.RootDetectionWorkerInjector.setPropertyDb(instance, component.getThreatRecordDao());
      // The mitigator slot is filled from getOddKeyProvider, the same source as setOddKeyProvider
      // above.
      com.gallarix.core.root.RootDetectionWorkerInjector.setMitigator(instance, mg.c_2.c(component.serviceDependencies.getOddKeyProvider()));
      com.gallarix.core.root.RootDetectionWorkerInjector.setDexState(instance, component.dexLoaderProvider.get());
      return instance;
    }

    @Override
    public void handleRootDetection(RootDetectionWorker instance) {
      injectRootWorker2(instance);
    }

    @Override
    public void handleMitmDetection(MitmDetectionWorker instance) {
      injectMitmWorker2(instance);
    }

    @Override
    public void handleAppListProcessing(AppListProcessorWorker instance) {
      injectAppListWorker2(instance);
    }

    @Override
    public void handleDailyTasks(DailyTasksWorker instance) {
      injectDailyTasksWorker2(instance);
    }

    @Override
    public void handleDeviceProperties(DevicePropertiesWorker instance) {
      injectDevicePropertiesWorker2(instance);
    }
  }

  /**
   * Injects the connectivity and APK update receivers from the owning component. The holder is not
   * stored.
   */
  private static final class ReceiverInjector implements
      app.receivers.PackageUpdateListener {
    private final ReceiverInjector receiverInjector = this;

    private final AppComponentImpl component;

    private ReceiverInjector(
        AppComponentImpl _component,
        app.receivers.PackageUpdateHolder _packageUpdateHolder) {
      this.component = _component;
    }

    private ApkUpdateReceiver injectApkUpdateReceiver2(ApkUpdateReceiver instance) {
      com.gallarix.core.components.receivers.ApkUpdateReceiverInjector.setBulkManager(instance, component.bulkInstallDetectorProvider.get());
      com.gallarix.core.components.receivers.ApkUpdateReceiverInjector.setCloudUpdater(instance, component.appListJobSchedulerProvider.get());
      com.gallarix.core.components.receivers.ApkUpdateReceiverInjector.setEventLogger(instance, mg.c_2.c(component.serviceDependencies.getEventSource()));
      return instance;
    }

    private ConnectivityChangeReceiver injectConnectivityReceiver2(
        ConnectivityChangeReceiver instance) {
      // The receiver gets the debouncer, not NetworkMonitor directly, so connectivity changes
      // reach the monitor only through it.
      com.gallarix.core.components.receivers.ConnectivityChangeReceiverInjector
          .setConnectivityHandler(
              instance, component.networkChangeDebouncerProvider.get()
          );
      return instance;
    }

    @Override
    public void injectConnectivity(ConnectivityChangeReceiver receiver) {
      injectConnectivityReceiver2(receiver);
    }

    @Override
    public void injectApkUpdate(ApkUpdateReceiver receiver) {
      injectApkUpdateReceiver2(receiver);
    }
  }

  /**
   * Collects the two modules required by build(). There is no setter for GallarixModule.
   */
  public static final class AppComponentBuilder {
    private app.di.AppModule appModule;

    private app.di.GallarixModule gallarixModule;

    private app.deps.ServiceDependencies serviceDependencies;

    private AppComponentBuilder() {
    }

    /**
     * appModule and serviceDependencies are passed with their classes to mg.c_2.a before the
     * component is built.
     */
    public ServiceComponent build() {
      mg.c_2.a(appModule, app.di.AppModule.class);
      // With no setter for it, gallarixModule is null on the first build and gets a default
      // instance. A second build() on the same builder reuses that instance, because it stays in
      // the field.
      if (gallarixModule == null) {
        this.gallarixModule = new app.di.GallarixModule();
      }
      mg.c_2.a(serviceDependencies, app.deps.ServiceDependencies.class);
      return new AppComponentImpl(
          appModule,
          gallarixModule,
          serviceDependencies
      );
    }

    public AppComponentBuilder appModule(
        app.di.AppModule appModuleParam
    ) {
      // Each setter returns this so calls can be chained before build().
      this.appModule = mg.c_2.b(appModuleParam);
      return this;
    }

    /**
     * Despite its name, this sets the ServiceDependencies used by every Provider class and by the
     * worker and receiver injections.
     */
    public AppComponentBuilder networkModule(
        app.deps.ServiceDependencies serviceDependenciesParam
    ) {
      this.serviceDependencies = mg.c_2.b(serviceDependenciesParam);
      return this;
    }
  }
}
