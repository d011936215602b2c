/*
 * Assembles a ServiceComponent from an AppModule, a SecurityModule and a WorkerDelegate. The
 * builder collects and checks these three inputs and then constructs AppComponentImpl. That
 * constructor stores the inputs and wires every provider field in one pass, in an order where each
 * provider is assigned above any line that passes it on. Providers wrapped by DoubleCheck hand out
 * one cached instance for the component's lifetime. The rest go back to their factory or to the
 * WorkerDelegate on each get(). The getters read those fields or call module provide methods
 * directly, and two injector classes use the same fields to fill five worker types and two
 * receiver types through static setter helpers.
 */
package app.di3;

import androidx.work.WorkManager;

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
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import app.di.SettingsFactory;
import app.di.NetworkStateFactory;
import app.di.TaskFactory;
import app.di.SettingsFactory2;
import app.di.HandlerFactory;
import app.di.ClientFactory;
import app.di.FileUploadClientFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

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
    // Each call returns a new, empty builder. Components built from different builders end up with
    // separate provider fields and separate caches.
    return new AppComponentBuilder();
  }


  /**
   * Holds the graph for one build() call. Its provider fields are assigned only in initialize and
   * read afterwards by the getters and by the two injector classes.
   */
  private static final class AppComponentImpl implements ServiceComponent {
    /**
     * Read by the getters that bypass provider fields, such as getContext, getWifiManager and
     * getPackageManager, and by createDeviceHelper and the ArpPoisonDetector built for MitM
     * workers.
     */
    private final app.di.AppModule appModule;

    /**
     * Passed to the SecurityModule-based factories in initialize, and read directly by the DAO
     * getters, getScanBuilder, getScanRequest and getClock on every call.
     */
    private final app.di.SecurityModule gallarixModule;

    /**
     * Source of every externally supplied object. Both the nested Provider classes and the
     * injectors call its getters and reject a null result with
     * Preconditions.checkNotNullFromComponent.
     */
    private final delegate.WorkerDelegate serviceDependencies;

    /**
     * Self reference handed to WorkerInjector and ReceiverInjector so they can read this
     * instance's provider fields and inputs.
     */
    private final AppComponentImpl component = this;

    /**
     * Wrapped in DoubleCheck, so a single JsonHelper is shared by the root detector, the threat
     * factor syncer, every ArpPoisonDetector and getJsonHelper.
     */
    private Provider<com.gallarix.serialization.JsonHelper> jsonHelperProvider;

    /**
     * Not cached here: each get() asks AppContextFactory for the context held by the AppModule.
     * Most factories below take it, so it must be assigned before them.
     */
    private Provider<Context> contextProvider;

    /**
     * Yields the WorkerDelegate's EventLogger on every get(). OnDeviceDetection, the database,
     * OddService, the syncer and the DexLoader all receive it.
     */
    private Provider<app.network.EventLogger> runtimeEnvironmentProvider;

    /**
     * Cached OnDeviceDetection built from the module, the context and the delegate's EventLogger;
     * both OddKeyProvider and OddService depend on it.
     */
    private Provider<OnDeviceDetection> onDeviceDetectionProvider;

    /**
     * Built from the cached OnDeviceDetection and cached itself. detectionCacheProvider and
     * getOddKeyProvider both return objects derived from this one instance.
     */
    private Provider<com.gallarix.odd.OddKeyProvider> detectionEngineProvider;

    /**
     * Cached, so every DAO provider and every DAO getter works from one shared AppDatabaseHolder.
     */
    private Provider<app.database2.AppDatabaseHolder> appDatabaseProvider;

    /**
     * Not cached: each get() asks ReportFactory for a DAO from the shared database holder. Its
     * only consumer is the cached arpHelperProvider.
     */
    private Provider<malware.dao.ArpRecordDao> arpEntryDaoProvider;

    private Provider<app.core2.ArpHelper> arpHelperProvider;

    private Provider<app.state.StateStore> stateStoreProvider;

    private Provider<app.core2.DeviceInfo> deviceInfoProvider;

    /**
     * Not cached: each get() goes back to ApplicationServiceFactory. getClock calls that factory's
     * provide method directly instead of using this field.
     */
    private Provider<WorkManager> workManagerProvider;

    private Provider<ixroren.IxroRenRecorder> ixroRenRecorderProvider;

    /**
     * A second, cached view of contextProvider. The first get() stores the Context, and later
     * calls return that same stored object.
     */
    private Provider<Context> workPreferencesProvider;

    /**
     * Cached. This one WorkScheduler goes to the app list jobs, the property reporter, daily
     * tasks, the root checker, policy downloads and the EventManager.
     */
    private Provider<scheduling.WorkScheduler> workSchedulerProvider;

    /**
     * Cached scheduler shared by the EventManager, the BulkInstallDetector, AppListProcessorWorker
     * and ApkUpdateReceiver injections.
     */
    private Provider<app.scan.AppListJobScheduler> appListJobSchedulerProvider;

    private Provider<app.core2.LocaleProvider> systemInfoProvider;

    /**
     * Yields the delegate's ConfigStore on each get(). Most cached services in initialize take it,
     * as do the worker injections, which call the delegate directly.
     */
    private Provider<config.ConfigStore> configStoreProvider;

    private Provider<malware.dao.ThreatRecordDao> threatRecordDaoProvider;

    /**
     * Not cached, and separate from createDeviceHelper, which builds its own CacheFiles from the
     * module's context.
     */
    private Provider<app.core2.CacheFiles> cacheFilesProvider;

    /**
     * Cached PropertyReporter shared by getPropertyReporter, the ConnectivityChangeHandler and the
     * EventManager.
     */
    private Provider<properties.PropertyReporter> threatRecordManagerProvider;

    /**
     * Yields the WorkerDelegate's RequestExecutor on every get(). The cached RetryingExecutor is
     * its only consumer.
     */
    private Provider<httpclient.RequestExecutor> serverEndpointsProvider;

    /**
     * Cached base OkHttpClient from the SecurityModule. The two builder providers below are
     * derived from it, and getScanBuilder derives another builder from it on each call.
     */
    private Provider<OkHttpClient> httpClientProvider;

    /**
     * Not cached: each get() goes back to BuilderFactory with the shared client. Three of the
     * cached HTTP clients and the configured builder start from it.
     */
    private Provider<OkHttpClient.Builder> httpClientBuilderProvider;

    /**
     * Derived from httpClientBuilderProvider by ConfigProviderFactory. The file upload client, the
     * secondary upload client and the secondary report client start from it.
     */
    private Provider<OkHttpClient.Builder> configuredClientBuilderProvider;

    private Provider<app.network.BaseNetworkChecker> networkCheckerProvider;

    /**
     * Not cached. It feeds the network state Interceptor, the connectivity handler, the
     * registration and ScanPairs, while getConnectivityManager calls the factory directly.
     */
    private Provider<ConnectivityManager> connectivityManagerProvider;

    /**
     * Interceptor built from connectivityManagerProvider. It is passed to all six HTTP client
     * factories in initialize.
     */
    private Provider<Interceptor> networkStateProvider;

    /**
     * Not cached, unlike secondaryUploadClientProvider, which supplies the same client type from a
     * different factory.
     */
    private Provider<httpclient.PinnedHttpClient> fileUploadClientProvider;

    private Provider<app.event.EventSource> eventSourceProvider;

    private Provider<backoff.Backoff> sessionStoreProvider;

    private Provider<httpclient.ServerGate> apiHeadersProvider;

    /**
     * Cached RetryingExecutor assembled from the request executor, the file upload client and four
     * delegate-backed providers. getRetryingExecutor returns it.
     */
    private Provider<httpclient.RetryingExecutor> serverApiProvider;

    /**
     * Not cached: each get() returns preferences from TimeoutPreferencesFactory. ServerDownBackoff
     * is its only consumer.
     */
    private Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * Cached AesCipher built from the cached OddKeyProvider. configRepositoryProvider and
     * getAesCipher share it.
     */
    private Provider<app.core2.AesCipher> detectionCacheProvider;

    private Provider<config.ServerDownBackoff> configRepositoryProvider;

    private Provider<com.gallarix.core.daily_tasks.DailyTasksScheduler> dailyTasksSchedulerProvider;

    private Provider<com.gallarix.api.ServerApiClient> detectionListenerProvider;

    /**
     * Cached OddService. The threat factor syncer, the EventManager and getReceiverManager all
     * share this one instance.
     */
    private Provider<com.gallarix.odd.OddService> detectionRunnerProvider;

    /**
     * Cached RootChecker shared by the property collector, the EventManager, the root detector and
     * RootDetectionWorker injection.
     */
    private Provider<app.rootdetection.RootChecker> rootCheckerProvider;

    private Provider<malware.dao.AppThreatFactorsDao> appThreatFactorsDaoProvider;

    private Provider<malware.dao.ThreatPolicySource> scanResultDaoProvider;

    /**
     * Cached CacheManager. getMessageBridge, the threat factor syncer and the AppThreatScanner all
     * share it.
     */
    private Provider<cache.CacheManager> threatFactorsRepositoryProvider;

    private Provider<com.gallarix.api.ThreatFactorsFetcher> scanListenerProvider;

    /**
     * Not cached. Only packageHelperProvider and the ThreatManager take it, and getPackageManager
     * calls the factory directly instead.
     */
    private Provider<PackageManager> systemPackageManagerProvider;

    private Provider<app.core2.PackageHelper> packageHelperProvider;

    private Provider<info.SetupTimesCollector> installedAppsSourceProvider;

    private Provider<app.list.AppListCollector> appListCollectorProvider;

    private Provider<info.InstallSourceCollector> appListSourceProvider;

    private Provider<info.LocaleCollector> systemInfoSourceProvider;

    private Provider<info.PropertiesCollector> rootStatusSourceProvider;

    /**
     * Cached collector list assembled from the device info, five collector factories and the
     * shared instance from InstallPathCollectorFactory.
     */
    private Provider<indicators.CollectorList> dataCollectorProvider;

    private Provider<com.gallarix.odd.ThreatFactorSyncer> scanCoordinatorProvider;

    private Provider<app.protect.monitor.CategoryMonitor> categoryMonitorProvider;

    private Provider<dexloader.DexKeySource> dexSourceProvider;

    private Provider<dexloader.DexLoader> dexLoaderProvider;

    private Provider<detector.DetectorRegistry> detectorRegistryProvider;

    private Provider<queue.EventQueue> uiNotifierProvider;

    private Provider<httpclient.HttpTransport> analyticsClientProvider;

    private Provider<httpclient.InsecureHttpClient> apiClientProvider;

    private Provider<httpclient.PinnedHttpClient> secondaryUploadClientProvider;

    private Provider<app.core2.EventRepository2> packageFilterProvider;

    /**
     * Cached ThreatManager shared by getThreatManager, the EventManager and the AppThreatScanner.
     */
    private Provider<threat.ThreatManager> threatListManagerProvider;

    private Provider<app.network.AppInfoProvider> appInfoProviderProvider;

    private Provider<httpclient.Scanner> reportClientProvider;

    private Provider<httpclient.Scanner> secondaryReportClientProvider;

    /**
     * Supplies the worker Class passed to the policy download scheduler. It reads the Class from
     * the WorkerDelegate on each get().
     */
    private Provider<Class<? extends BaseWorker>> workerClassProvider;

    private Provider<com.gallarix.odd.PolicyDownloadScheduler> detectionWorkSchedulerProvider;

    /**
     * Yields the delegate's Scannable list. NetworkManagerFactory is its only consumer.
     */
    private Provider<List<scans.Scannable>> mitigationsProvider;

    private Provider<scans.NetworkManager> mitigationRegistryProvider;

    private Provider<app.mitm.detection.MitmDetectorBase> mitmDetectorProvider;

    private Provider<connectivity.ConnectivityChangeListener> connectivityChangeListenerProvider;

    private Provider<connectivity.ConnectivityChangeHandler> networkMonitorProvider;

    /**
     * Cached, so the ConnectivityRegistration and every injected ConnectivityChangeReceiver share
     * one debouncer.
     */
    private Provider<connectivity.NetworkChangeDebouncer> networkChangeDebouncerProvider;

    private Provider<connectivity.ConnectivityRegistration> connectivityWatcherProvider;

    /**
     * Cached EventManager built from thirteen providers, more than any other object in this graph.
     */
    private Provider<app.event.EventManager> protectionManagerProvider;

    private Provider<app.list.BulkDetectorListener> packageEventHandlerProvider;

    /**
     * Not cached: each get() asks HandlerFactory for a Handler from the SecurityModule.
     */
    private Provider<Handler> handlerProvider;

    private Provider<app.list.BulkInstallDetector> bulkInstallDetectorProvider;

    private Provider<migration.MigrationRunner> stateReporterProvider;

    /**
     * Not cached and handed to MitmDetectionWorker as the Provider itself, so every get() inside
     * the worker goes back to MitmLibFactory.
     */
    private Provider<com.gallarix.common.config.ScanPairs> scanPairsProvider;

    /**
     * Like scanPairsProvider, it is left uncached and given to RootDetectionWorker as a Provider
     * rather than as an instance.
     */
    private Provider<com.gallarix.common.config.MountInfoChecker> mountInfoCheckerProvider;

    private Provider<app.rootdetection.RootDetector> rootDetectorProvider;

    private Provider<app.core2.BaseScanner> baseScannerProvider;

    private Provider<threat.ThreatListProcessor> threatListProcessorProvider;

    /**
     * Cached AppThreatScanner. Every AppListProcessorWorker injection receives this same instance.
     */
    private Provider<app.scan.AppThreatScanner> appThreatScannerProvider;

    private AppComponentImpl(
        app.di.AppModule appModuleParam,
        app.di.SecurityModule gallarixModuleParam,
        delegate.WorkerDelegate _serviceDependencies
    ) {
      // The three final fields are set before initialize runs because createDeviceHelper and the
      // getters read appModule, gallarixModule and serviceDependencies from the fields rather
      // than from parameters.
      this.appModule = appModuleParam;
      this.gallarixModule = gallarixModuleParam;
      this.serviceDependencies = _serviceDependencies;
      // An exception thrown by any factory during wiring leaves the constructor, so build() never
      // returns a partly wired component.
      initialize(appModuleParam, gallarixModuleParam, _serviceDependencies);
    }

    /**
     * Builds a new CacheFiles on every call from the module's application context, bypassing
     * cacheFilesProvider. Each DevicePropertiesWorker injection calls it once.
     */
    private app.core2.CacheFiles createDeviceHelper() {
      return new app.core2.CacheFiles(app.di.AppContextFactory.provideAppContext(appModule));
    }

    /**
     * Assigns every provider field once. DoubleCheck.provider only wraps a provider; the wrapped
     * object is created on the first get(). Order is a rule here: each line reads fields as they
     * stand, so a provider must be assigned above every line that passes it on, or that factory
     * would receive null.
     */
    private void initialize(
        final app.di.AppModule appModuleParam,
        final app.di.SecurityModule gallarixModuleParam,
        final delegate.WorkerDelegate _serviceDependencies
    ) {
      // getInstance() returns the factory. DoubleCheck then makes the first JsonHelper it produces
      // the only one this component hands out.
      this.jsonHelperProvider = DoubleCheck.provider(com.gallarix.serialization.JsonHelperFactory.getInstance());
      this.contextProvider = app.di.AppContextFactory.create(appModuleParam);
      // Delegate-backed providers like this one are plain classes, not wrapped in DoubleCheck. The
      // WorkerDelegate is asked again on each get(), and a null answer throws at that moment
      // rather than during wiring.
      this.runtimeEnvironmentProvider = new RuntimeEnvironmentProvider(_serviceDependencies);
      this.onDeviceDetectionProvider = DoubleCheck.provider(
          app.di.OnDeviceDetectionFactory.create(appModuleParam, contextProvider, runtimeEnvironmentProvider));
      this.detectionEngineProvider = DoubleCheck.provider(
          com.gallarix.odd.OddKeyProviderFactory.create(onDeviceDetectionProvider));
      this.appDatabaseProvider = DoubleCheck.provider(
          app.database2.AppDatabaseFactory.create(contextProvider, runtimeEnvironmentProvider));
      // Not wrapped, because its only consumer, arpHelperProvider on the next line, is cached.
      this.arpEntryDaoProvider = app.di.ReportFactory.create(gallarixModuleParam, appDatabaseProvider);
      this.arpHelperProvider = DoubleCheck.provider(app.core2.ArpHelperProvider.fromProvider(arpEntryDaoProvider));
      this.stateStoreProvider = DoubleCheck.provider(app.state.StateStoreFactory.create());
      this.deviceInfoProvider = new DeviceInfoProvider(_serviceDependencies);
      this.workManagerProvider = app.di.ApplicationServiceFactory.create(gallarixModuleParam, contextProvider);
      this.ixroRenRecorderProvider = DoubleCheck.provider(ixroren.IxroRenRecorderProvider.getInstance());
      // Wrapping contextProvider adds caching on top of it, so the WorkScheduler receives a
      // provider that returns the same Context object every time.
      this.workPreferencesProvider = DoubleCheck.provider(contextProvider);
      // Depends on workManagerProvider, ixroRenRecorderProvider and workPreferencesProvider, so
      // all three must be assigned above this line.
      this.workSchedulerProvider = DoubleCheck.provider(
          scheduling.WorkSchedulerFactory.create(workManagerProvider, ixroRenRecorderProvider, workPreferencesProvider));
      this.appListJobSchedulerProvider = DoubleCheck.provider(
          app.scan.AppListJobSchedulerFactory.create(contextProvider, deviceInfoProvider, workSchedulerProvider));
      this.systemInfoProvider = DoubleCheck.provider(app.core2.LocaleProviderFactory.create(contextProvider));
      this.configStoreProvider = new ConfigStoreProvider(_serviceDependencies);
      this.threatRecordDaoProvider = SettingsFactory2.create(gallarixModuleParam, appDatabaseProvider);
      this.cacheFilesProvider = app.core2.CacheFilesProvider.fromProvider(contextProvider);
      // The raw javax.inject.Provider cast drops the type argument of cacheFilesProvider, so the
      // compiler does not check its element type for this argument.
      this.threatRecordManagerProvider = DoubleCheck.provider(
          properties.PropertyReporterFactory.create(
              configStoreProvider, threatRecordDaoProvider, workSchedulerProvider, (javax.inject.Provider) cacheFilesProvider));
      this.serverEndpointsProvider = new ServerEndpointsProvider(_serviceDependencies);
      // The client chain runs from client to builder to configured builder, and each step needs
      // the one before it already assigned.
      this.httpClientProvider = DoubleCheck.provider(SettingsFactory.create(gallarixModuleParam));
      this.httpClientBuilderProvider = app.di.BuilderFactory.create(gallarixModuleParam, httpClientProvider);
      this.configuredClientBuilderProvider =
          app.di.ConfigProviderFactory.create(gallarixModuleParam, httpClientBuilderProvider);
      this.networkCheckerProvider = new NetworkCheckerProvider(_serviceDependencies);
      // Must exist before networkStateProvider on the next line, which turns it into the
      // Interceptor used by every HTTP client.
      this.connectivityManagerProvider = app.di.ConnectivityManagerFactory.create(appModuleParam, contextProvider);
      this.networkStateProvider = NetworkStateFactory.create(gallarixModuleParam, connectivityManagerProvider);
      this.fileUploadClientProvider = FileUploadClientFactory.create(
          gallarixModuleParam, configuredClientBuilderProvider, configStoreProvider, networkCheckerProvider,
          deviceInfoProvider, (javax.inject.Provider) networkStateProvider);
      this.eventSourceProvider = new EventSourceProvider(_serviceDependencies);
      this.sessionStoreProvider = new SessionStoreProvider(_serviceDependencies);
      this.apiHeadersProvider = new ApiHeadersProvider(_serviceDependencies);
      // Cached. The six providers it takes include the uncached fileUploadClientProvider assigned
      // a few lines above.
      this.serverApiProvider = DoubleCheck.provider(
          httpclient.ClientFactory.create(
              serverEndpointsProvider, fileUploadClientProvider, eventSourceProvider, sessionStoreProvider,
              apiHeadersProvider, networkCheckerProvider));
      // getAuthorizationPreferences calls this same factory's provide method directly rather than
      // going through this field.
      this.sharedPreferencesProvider = app.di.TimeoutPreferencesFactory.create(appModuleParam, contextProvider);
      this.detectionCacheProvider = DoubleCheck.provider(app.core2.AesCipherProvider.fromProvider(detectionEngineProvider));
      this.configRepositoryProvider = DoubleCheck.provider(
          config.ServerDownBackoffFactory.create(sharedPreferencesProvider, detectionCacheProvider));
      this.dailyTasksSchedulerProvider = DoubleCheck.provider(com.gallarix.core.daily_tasks.DailyTasksSchedulerFactory.create(workSchedulerProvider));
      this.detectionListenerProvider = new DetectionListenerProvider(_serviceDependencies);
      // OddService takes five providers, including the cached daily tasks scheduler and
      // OnDeviceDetection assigned above.
      this.detectionRunnerProvider = DoubleCheck.provider(
          com.gallarix.odd.OddServiceFactory.create(
              dailyTasksSchedulerProvider, configStoreProvider, onDeviceDetectionProvider, runtimeEnvironmentProvider,
              detectionListenerProvider));
      this.rootCheckerProvider = DoubleCheck.provider(app.root.RootCheckerFactory.create(configStoreProvider, workSchedulerProvider));
      this.appThreatFactorsDaoProvider = app.di.ScannerFactory2.create(gallarixModuleParam, appDatabaseProvider);
      this.scanResultDaoProvider = app.di.SecurityServiceFactory.create(gallarixModuleParam, appDatabaseProvider);
      // The raw cast is applied to scanResultDaoProvider, whose field type is ThreatPolicySource.
      this.threatFactorsRepositoryProvider = DoubleCheck.provider(
          cache.CacheManagerFactory.create(
              appThreatFactorsDaoProvider, configStoreProvider, (javax.inject.Provider) scanResultDaoProvider));
      this.scanListenerProvider = new ScanListenerProvider(_serviceDependencies);
      this.systemPackageManagerProvider = app.di.PackageManagerFactory.create(appModuleParam, contextProvider);
      this.packageHelperProvider = DoubleCheck.provider(app.core2.PackageHelperProvider.fromProvider(systemPackageManagerProvider));
      // The four collector sources are created as plain factories. Only the CollectorList that
      // gathers them is cached.
      this.installedAppsSourceProvider = info.SetupTimesCollectorFactory.createFactory(packageHelperProvider);
      this.appListCollectorProvider = new AppListCollectorProvider(_serviceDependencies);
      this.appListSourceProvider = info.InstallSourceCollectorFactory.createFactory(appListCollectorProvider);
      this.systemInfoSourceProvider = info.LocaleCollectorFactory.createFactory(systemInfoProvider);
      this.rootStatusSourceProvider =
          info.PropertiesCollectorFactory.createFactory(configStoreProvider, rootCheckerProvider, deviceInfoProvider);
      // InstallPathCollectorFactory.getInstance() is passed inline, so it has no field and is not
      // reachable from elsewhere in the component.
      this.dataCollectorProvider = DoubleCheck.provider(
          indicators.CollectorListFactory.createFactory(
              deviceInfoProvider, installedAppsSourceProvider, (javax.inject.Provider) info.InstallPathCollectorFactory.getInstance(),
              appListSourceProvider, systemInfoSourceProvider, rootStatusSourceProvider));
      // Takes seven providers: JSON, config, the delegate's ThreatFactorsFetcher, OddService, the
      // EventLogger, the collector list and the cached CacheManager. All seven must be assigned
      // above.
      this.scanCoordinatorProvider = DoubleCheck.provider(
          com.gallarix.odd.DependencyFactory.create(
              jsonHelperProvider, configStoreProvider, scanListenerProvider, detectionRunnerProvider,
              runtimeEnvironmentProvider, dataCollectorProvider, threatFactorsRepositoryProvider));
      this.categoryMonitorProvider = DoubleCheck.provider(app.protect.monitor.CategoryMonitorProvider.getInstance());
      this.dexSourceProvider = new DexSourceProvider(_serviceDependencies);
      // Cached DexLoader shared by MitmDetectionWorker, RootDetectionWorker and the ScanPairs and
      // MountInfoChecker providers.
      this.dexLoaderProvider = DoubleCheck.provider(
          dexloader.DexLoaderFactory.newFactory(
              contextProvider, configStoreProvider, deviceInfoProvider, dexSourceProvider, runtimeEnvironmentProvider));
      this.detectorRegistryProvider = DoubleCheck.provider(detector.DetectorRegistryFactory.create());
      this.uiNotifierProvider = DoubleCheck.provider(queue.EventQueueFactory.create());
      // Five cached HTTP clients follow. This one, apiClientProvider and reportClientProvider
      // start from httpClientBuilderProvider; the two secondary clients start from
      // configuredClientBuilderProvider.
      this.analyticsClientProvider = DoubleCheck.provider(
          app.di.InsecureClientFactory.create(
              gallarixModuleParam, httpClientBuilderProvider, deviceInfoProvider, networkStateProvider));
      this.apiClientProvider = DoubleCheck.provider(
          ClientFactory.create(gallarixModuleParam, httpClientBuilderProvider, deviceInfoProvider, networkStateProvider));
      this.secondaryUploadClientProvider = DoubleCheck.provider(
          app.di.UploadClientFactory.create(
              gallarixModuleParam, configuredClientBuilderProvider, networkCheckerProvider, deviceInfoProvider,
              networkStateProvider));
      this.packageFilterProvider = new PackageFilterProvider(_serviceDependencies);
      this.threatListManagerProvider = DoubleCheck.provider(
          threat.ThreatManagerFactory.create(
              configStoreProvider, deviceInfoProvider, packageFilterProvider, systemPackageManagerProvider));
      this.appInfoProviderProvider = DoubleCheck.provider(app.network.AppInfoProviderFactory.create(contextProvider));
      // Backs getScanner. secondaryReportClientProvider has the same Scanner type but is built
      // from a different builder source.
      this.reportClientProvider = DoubleCheck.provider(
          app.di.DetectorFactory.create(
              gallarixModuleParam, httpClientBuilderProvider, networkCheckerProvider, deviceInfoProvider,
              networkStateProvider));
      this.secondaryReportClientProvider = DoubleCheck.provider(
          app.di.ScannerFactory.create(
              gallarixModuleParam, configuredClientBuilderProvider, networkCheckerProvider, deviceInfoProvider,
              networkStateProvider));
      this.workerClassProvider = new WorkerClassProvider(_serviceDependencies);
      // Not cached. It takes workerClassProvider, so the worker Class is fetched from the
      // WorkerDelegate each time that provider is read.
      this.detectionWorkSchedulerProvider = com.gallarix.odd.PolicyDownloadSchedulerFactory.create(
          workSchedulerProvider, configStoreProvider, workerClassProvider);
      this.mitigationsProvider = new PackageManagerProvider(_serviceDependencies);
      this.mitigationRegistryProvider = scans.NetworkManagerFactory.create(mitigationsProvider);
      this.mitmDetectorProvider = new MitmDetectorProvider(_serviceDependencies);
      this.connectivityChangeListenerProvider = new ConnectivityChangeListenerProvider(_serviceDependencies);
      // Cached handler built from six providers, including the delegate's MitmDetectorBase and
      // ConnectivityChangeListener and the cached PropertyReporter.
      this.networkMonitorProvider = DoubleCheck.provider(
          connectivity.ConnectivityChangeHandlerFactory.create(
              configStoreProvider, networkCheckerProvider, connectivityManagerProvider, mitmDetectorProvider,
              connectivityChangeListenerProvider, threatRecordManagerProvider));
      // The chain here runs from handler to debouncer to registration, and each step needs the
      // previous one assigned.
      this.networkChangeDebouncerProvider = DoubleCheck.provider(
          connectivity.NetworkChangeDebouncerFactory.create(networkMonitorProvider));
      this.connectivityWatcherProvider = DoubleCheck.provider(
          connectivity.ConnectivityRegistrationFactory.create(
              contextProvider, deviceInfoProvider, networkCheckerProvider, connectivityManagerProvider,
              networkChangeDebouncerProvider));
      // It needs thirteen providers from above, among them connectivityWatcherProvider and
      // detectionWorkSchedulerProvider, so it can only come this late.
      this.protectionManagerProvider = DoubleCheck.provider(
          app.event.EventManagerFactory.createFactory(
              contextProvider, configStoreProvider, appListJobSchedulerProvider, threatRecordManagerProvider,
              deviceInfoProvider, detectionWorkSchedulerProvider, detectionRunnerProvider, rootCheckerProvider,
              mitigationRegistryProvider, threatListManagerProvider, dailyTasksSchedulerProvider,
              connectivityWatcherProvider, workSchedulerProvider));
      this.packageEventHandlerProvider = new PackageEventHandlerProvider(_serviceDependencies);
      this.handlerProvider = HandlerFactory.create(gallarixModuleParam);
      // Cached, so every ApkUpdateReceiver injection gets the same BulkInstallDetector.
      // handlerProvider goes in through a raw cast.
      this.bulkInstallDetectorProvider = DoubleCheck.provider(
          app.list.BulkInstallDetectorFactory.create(
              configStoreProvider, packageEventHandlerProvider, appListJobSchedulerProvider, (javax.inject.Provider) handlerProvider));
      // Cached MigrationRunner built from the ConfigStore provider. getObserver returns it.
      this.stateReporterProvider = DoubleCheck.provider(migration.MigrationRunnerProvider.fromProvider(configStoreProvider));
      // Needs dexLoaderProvider and appInfoProviderProvider, both assigned above.
      this.scanPairsProvider = app.di.MitmLibFactory.create(
          gallarixModuleParam, dexLoaderProvider, networkCheckerProvider, connectivityManagerProvider,
          configStoreProvider, appInfoProviderProvider);
      this.mountInfoCheckerProvider = app.di.RootLibFactory.create(
          gallarixModuleParam, contextProvider, dexLoaderProvider, configStoreProvider, appInfoProviderProvider);
      // Cached, so every RootDetectionWorker injection receives this same RootDetector.
      this.rootDetectorProvider = DoubleCheck.provider(
          app.rootdetection.RootDetectorFactory.create(
              configStoreProvider, eventSourceProvider, rootCheckerProvider, jsonHelperProvider));
      this.baseScannerProvider = new BaseScannerProvider(_serviceDependencies);
      this.threatListProcessorProvider = new ThreatListProcessorProvider(_serviceDependencies);
      // Assigned last because it consumes scanCoordinatorProvider, threatFactorsRepositoryProvider
      // and threatListManagerProvider, which must all be set already.
      this.appThreatScannerProvider = DoubleCheck.provider(
          app.scan.AppThreatScannerFactory.create(
              networkCheckerProvider, configStoreProvider, baseScannerProvider, scanCoordinatorProvider,
              threatFactorsRepositoryProvider, threatListProcessorProvider, threatListManagerProvider));
    }

    @Override
    public cache.CacheManager getMessageBridge() {
      // Returns the cached CacheManager that the syncer and the AppThreatScanner also use.
      return threatFactorsRepositoryProvider.get();
    }

    @Override
    public app.receivers.PackageUpdateListener createPackageUpdateListener(
        app.receivers.PackageUpdateHolder _packageUpdateHolder) {
      Preconditions.checkNotNull(_packageUpdateHolder);
      // Each call yields a new ReceiverInjector over this component. A null holder throws
      // NullPointerException first.
      return new ReceiverInjector(component, _packageUpdateHolder);
    }

    @Override
    public properties.PropertyReporter getPropertyReporter() {
      // This is the same cached PropertyReporter that the ConnectivityChangeHandler and the
      // EventManager received.
      return threatRecordManagerProvider.get();
    }

    @Override
    public httpclient.Scanner getScanner() {
      return reportClientProvider.get();
    }

    @Override
    public connectivity.ConnectivityRegistration getScanJobManager() {
      // Returns the cached ConnectivityRegistration, which was built over the shared debouncer.
      return connectivityWatcherProvider.get();
    }

    @Override
    public app.protect.monitor.CategoryMonitor getCategoryMonitor() {
      return categoryMonitorProvider.get();
    }

    @Override
    public migration.MigrationRunner getObserver() {
      return stateReporterProvider.get();
    }

    @Override
    public SharedPreferences getPreferences() {
      // Not cached: each call asks PreferencesFactory again for preferences from the module's
      // context.
      return app.di.PreferencesFactory.providePreferences(
          appModule, app.di.AppContextFactory.provideAppContext(appModule));
    }

    @Override
    public malware.dao.PolicyMitigationDaoBase getPolicyMitigationDao() {
      // Resolves the shared database holder and asks TaskFactory for a DAO on every call. The
      // component stores no DAO.
      return TaskFactory.provideTask(gallarixModule, appDatabaseProvider.get());
    }

    @Override
    public appdata.AppMetadataDao getAppMetadataDao() {
      return app.di.RiskProviderFactory.provideRiskModule(gallarixModule, appDatabaseProvider.get());
    }

    @Override
    public app.database2.AppDatabaseHolder getAppDatabaseHolder() {
      return appDatabaseProvider.get();
    }

    @Override
    public app.rootdetection.RootChecker getRootChecker() {
      return rootCheckerProvider.get();
    }

    @Override
    public httpclient.RetryingExecutor getRetryingExecutor() {
      return serverApiProvider.get();
    }

    @Override
    public WifiManager getWifiManager() {
      // Asks WifiManagerFactory on each call; the ArpPoisonDetector built for each MitM worker
      // does the same.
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
      // Bypasses systemPackageManagerProvider and goes back to PackageManagerFactory on every
      // call.
      return app.di.PackageManagerFactory.providePackageManager(
          appModule, app.di.AppContextFactory.provideAppContext(appModule));
    }

    @Override
    public malware.dao.ThreatPolicySource getThreatPolicySource() {
      // Asks SecurityServiceFactory for a ThreatPolicySource from the shared database holder on
      // every call.
      return app.di.SecurityServiceFactory.provideSecurityService(gallarixModule, appDatabaseProvider.get());
    }

    @Override
    public com.gallarix.odd.OddKeyProvider getOddKeyProvider() {
      return detectionEngineProvider.get();
    }

    @Override
    public OkHttpClient.Builder getScanBuilder() {
      // Each call asks BuilderFactory with the same inputs httpClientBuilderProvider was given:
      // the SecurityModule and the cached client.
      return app.di.BuilderFactory.provideBuilder(gallarixModule, httpClientProvider.get());
    }

    @Override
    public SharedPreferences getAuthorizationPreferences() {
      // Each call goes back to TimeoutPreferencesFactory with the module's context;
      // sharedPreferencesProvider is not consulted.
      return app.di.TimeoutPreferencesFactory.provideTimeoutPreferences(
          appModule, app.di.AppContextFactory.provideAppContext(appModule));
    }

    @Override
    public ixroren.IxroRenRecorder getWorkerTracker() {
      return ixroRenRecorderProvider.get();
    }

    @Override
    public queue.EventQueue getEventQueue() {
      return uiNotifierProvider.get();
    }

    @Override
    public Interceptor getScanRequest() {
      // Each call asks NetworkStateFactory, feeding it getConnectivityManager(), which itself asks
      // the factories for the context and the manager again. networkStateProvider is not used
      // here.
      return NetworkStateFactory.provideNetworkState(gallarixModule, getConnectivityManager());
    }

    @Override
    public com.gallarix.odd.OddService getReceiverManager() {
      return detectionRunnerProvider.get();
    }

    @Override
    public app.core2.ArpHelper getArpHelper() {
      return arpHelperProvider.get();
    }

    @Override
    public com.gallarix.odd.ThreatFactorSyncer getThreatFactorSyncer() {
      return scanCoordinatorProvider.get();
    }

    @Override
    public httpclient.InsecureHttpClient getInsecureHttpClient() {
      return apiClientProvider.get();
    }

    @Override
    public Context getContext() {
      // No caching: each call asks AppContextFactory for the context held by appModule.
      return app.di.AppContextFactory.provideAppContext(appModule);
    }

    @Override
    public app.core2.AesCipher getAesCipher() {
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
    public scheduling.WorkScheduler getEventSink() {
      return workSchedulerProvider.get();
    }

    @Override
    public malware.dao.ThreatRecordDao getThreatRecordDao() {
      // Each call asks SettingsFactory2 afresh. A RootDetectionWorker injection calls it twice,
      // for setThreatRecordDao and for setPropertyDb, so it makes two separate factory calls.
      return SettingsFactory2.provideSettingsModule(gallarixModule, appDatabaseProvider.get());
    }

    @Override
    public detector.DetectorRegistry getSecurityCheckHelper() {
      return detectorRegistryProvider.get();
    }

    @Override
    public com.gallarix.core.daily_tasks.DailyTasksScheduler getDailyTaskManager() {
      return dailyTasksSchedulerProvider.get();
    }

    @Override
    public WorkManager getClock() {
      // Returns a WorkManager from ApplicationServiceFactory on every call, not through
      // workManagerProvider.
      return app.di.ApplicationServiceFactory.provideApplicationService(
          gallarixModule, app.di.AppContextFactory.provideAppContext(appModule));
    }

    @Override
    public app.event.EventManager getEventManager() {
      return protectionManagerProvider.get();
    }

    @Override
    public worker.WorkerCallback createWorkerCallback(
        worker.WorkerHolder _workerHolder) {
      Preconditions.checkNotNull(_workerHolder);
      // Each call yields a new WorkerInjector over this component after a null check on the
      // holder.
      return new WorkerInjector(component, _workerHolder);
    }

    @Override
    public threat.ThreatManager getThreatManager() {
      return threatListManagerProvider.get();
    }

    @Override
    public httpclient.HttpTransport getHttpTransport() {
      // Returns the cached HttpTransport built from httpClientBuilderProvider and
      // networkStateProvider.
      return analyticsClientProvider.get();
    }

    // Providers for instances supplied by the service dependencies.

    private static final class RuntimeEnvironmentProvider implements Provider<app.network.EventLogger> {
      private final delegate.WorkerDelegate serviceDependencies;

      RuntimeEnvironmentProvider(delegate.WorkerDelegate serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public app.network.EventLogger get() {
        // checkNotNullFromComponent throws NullPointerException when the delegate returns null, so
        // a missing EventLogger shows up at the first get(), not at build time.
        return Preconditions.checkNotNullFromComponent(serviceDependencies.getEventLogger());
      }
    }

    private static final class DeviceInfoProvider implements Provider<app.core2.DeviceInfo> {
      private final delegate.WorkerDelegate serviceDependencies;

      DeviceInfoProvider(delegate.WorkerDelegate serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public app.core2.DeviceInfo get() {
        // Called afresh on every get(). Whether the same DeviceInfo comes back each time is up to
        // the WorkerDelegate.
        return Preconditions.checkNotNullFromComponent(serviceDependencies.getDeviceInfo());
      }
    }

    private static final class ConfigStoreProvider implements Provider<config.ConfigStore> {
      private final delegate.WorkerDelegate serviceDependencies;

      ConfigStoreProvider(delegate.WorkerDelegate serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public config.ConfigStore get() {
        // Every get() reaches the delegate again, even though many cached services each read it
        // only through this provider.
        return Preconditions.checkNotNullFromComponent(serviceDependencies.getConfigStore());
      }
    }

    private static final class ServerEndpointsProvider implements Provider<httpclient.RequestExecutor> {
      private final delegate.WorkerDelegate serviceDependencies;

      ServerEndpointsProvider(delegate.WorkerDelegate serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public httpclient.RequestExecutor get() {
        return Preconditions.checkNotNullFromComponent(serviceDependencies.getRequestExecutor());
      }
    }

    private static final class NetworkCheckerProvider implements Provider<app.network.BaseNetworkChecker> {
      private final delegate.WorkerDelegate serviceDependencies;

      NetworkCheckerProvider(delegate.WorkerDelegate serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public app.network.BaseNetworkChecker get() {
        return Preconditions.checkNotNullFromComponent(serviceDependencies.getNetworkChecker());
      }
    }

    private static final class EventSourceProvider implements Provider<app.event.EventSource> {
      private final delegate.WorkerDelegate serviceDependencies;

      EventSourceProvider(delegate.WorkerDelegate serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public app.event.EventSource get() {
        return Preconditions.checkNotNullFromComponent(serviceDependencies.getEventSource());
      }
    }

    private static final class SessionStoreProvider implements Provider<backoff.Backoff> {
      private final delegate.WorkerDelegate serviceDependencies;

      SessionStoreProvider(delegate.WorkerDelegate serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public backoff.Backoff get() {
        return Preconditions.checkNotNullFromComponent(serviceDependencies.getBackoff());
      }
    }

    private static final class ApiHeadersProvider implements Provider<httpclient.ServerGate> {
      private final delegate.WorkerDelegate serviceDependencies;

      ApiHeadersProvider(delegate.WorkerDelegate serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public httpclient.ServerGate get() {
        return Preconditions.checkNotNullFromComponent(serviceDependencies.getServerGate());
      }
    }

    private static final class DetectionListenerProvider implements Provider<com.gallarix.api.ServerApiClient> {
      private final delegate.WorkerDelegate serviceDependencies;

      DetectionListenerProvider(delegate.WorkerDelegate serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public com.gallarix.api.ServerApiClient get() {
        // The delegate's getMonitor supplies the ServerApiClient that OddService receives.
        return Preconditions.checkNotNullFromComponent(serviceDependencies.getMonitor());
      }
    }

    private static final class ScanListenerProvider implements Provider<com.gallarix.api.ThreatFactorsFetcher> {
      private final delegate.WorkerDelegate serviceDependencies;

      ScanListenerProvider(delegate.WorkerDelegate serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public com.gallarix.api.ThreatFactorsFetcher get() {
        // getReporter supplies the ThreatFactorsFetcher that the ThreatFactorSyncer receives.
        return Preconditions.checkNotNullFromComponent(serviceDependencies.getReporter());
      }
    }

    private static final class AppListCollectorProvider implements Provider<app.list.AppListCollector> {
      private final delegate.WorkerDelegate serviceDependencies;

      AppListCollectorProvider(delegate.WorkerDelegate serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public app.list.AppListCollector get() {
        // AppListProcessorWorker injection calls getAppListCollector directly rather than through
        // this class, with the same null check.
        return Preconditions.checkNotNullFromComponent(serviceDependencies.getAppListCollector());
      }
    }

    private static final class DexSourceProvider implements Provider<dexloader.DexKeySource> {
      private final delegate.WorkerDelegate serviceDependencies;

      DexSourceProvider(delegate.WorkerDelegate serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public dexloader.DexKeySource get() {
        return Preconditions.checkNotNullFromComponent(serviceDependencies.getDexKeySource());
      }
    }

    private static final class PackageFilterProvider implements Provider<app.core2.EventRepository2> {
      private final delegate.WorkerDelegate serviceDependencies;

      PackageFilterProvider(delegate.WorkerDelegate serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public app.core2.EventRepository2 get() {
        return Preconditions.checkNotNullFromComponent(serviceDependencies.getEventRepository());
      }
    }

    private static final class WorkerClassProvider implements Provider<Class<? extends BaseWorker>> {
      private final delegate.WorkerDelegate serviceDependencies;

      WorkerClassProvider(delegate.WorkerDelegate serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public Class<? extends BaseWorker> get() {
        // Returns whatever Class the delegate names, and the policy download scheduler receives it
        // through workerClassProvider.
        return Preconditions.checkNotNullFromComponent(serviceDependencies.getWorkerClass());
      }
    }

    private static final class PackageManagerProvider implements Provider<List<scans.Scannable>> {
      private final delegate.WorkerDelegate serviceDependencies;

      PackageManagerProvider(delegate.WorkerDelegate serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public List<scans.Scannable> get() {
        // The list is returned as the delegate gave it: a null list throws, and an empty one
        // passes through unchanged.
        return Preconditions.checkNotNullFromComponent(serviceDependencies.getScannables());
      }
    }

    private static final class MitmDetectorProvider implements Provider<app.mitm.detection.MitmDetectorBase> {
      private final delegate.WorkerDelegate serviceDependencies;

      MitmDetectorProvider(delegate.WorkerDelegate serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public app.mitm.detection.MitmDetectorBase get() {
        // MitmDetectionWorker injection reads getMitmDetector directly, so it and the
        // ConnectivityChangeHandler each ask the delegate separately.
        return Preconditions.checkNotNullFromComponent(serviceDependencies.getMitmDetector());
      }
    }

    private static final class ConnectivityChangeListenerProvider
        implements Provider<connectivity.ConnectivityChangeListener> {
      private final delegate.WorkerDelegate serviceDependencies;

      ConnectivityChangeListenerProvider(delegate.WorkerDelegate serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public connectivity.ConnectivityChangeListener get() {
        // MitmDetectionWorker injection also calls getConnectivityChangeListener directly, apart
        // from this provider.
        return Preconditions.checkNotNullFromComponent(serviceDependencies.getConnectivityChangeListener());
      }
    }

    private static final class PackageEventHandlerProvider implements Provider<app.list.BulkDetectorListener> {
      private final delegate.WorkerDelegate serviceDependencies;

      PackageEventHandlerProvider(delegate.WorkerDelegate serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public app.list.BulkDetectorListener get() {
        // getBulkDetectorListener feeds the cached BulkInstallDetector.
        return Preconditions.checkNotNullFromComponent(serviceDependencies.getBulkDetectorListener());
      }
    }

    private static final class BaseScannerProvider implements Provider<app.core2.BaseScanner> {
      private final delegate.WorkerDelegate serviceDependencies;

      BaseScannerProvider(delegate.WorkerDelegate serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public app.core2.BaseScanner get() {
        // BaseScanner reaches the AppThreatScanner through this class, while the two
        // property-based workers get it by calling the delegate directly.
        return Preconditions.checkNotNullFromComponent(serviceDependencies.getBaseScanner());
      }
    }

    private static final class ThreatListProcessorProvider implements Provider<threat.ThreatListProcessor> {
      private final delegate.WorkerDelegate serviceDependencies;

      ThreatListProcessorProvider(delegate.WorkerDelegate serviceDependenciesParam) {
        this.serviceDependencies = serviceDependenciesParam;
      }

      @Override
      public threat.ThreatListProcessor get() {
        // Like BaseScanner, ThreatListProcessor reaches the AppThreatScanner through this class
        // and the property workers through direct delegate calls.
        return Preconditions.checkNotNullFromComponent(serviceDependencies.getThreatListProcessor());
      }
    }
  }

  /**
   * Fills fields on five worker types. Each handle method makes one call into an inject method
   * that runs static setters against the component's fields. Cached providers give every worker
   * the same shared instance, while delegate getters and helper methods run anew for each
   * injection.
   */
  private static final class WorkerInjector implements
      worker.WorkerCallback {
    private final WorkerInjector workerInjector = this;

    /**
     * Every injection reads through this reference, so all workers filled here share the
     * component's cached objects.
     */
    private final AppComponentImpl component;

    private WorkerInjector(
        AppComponentImpl _component,
        worker.WorkerHolder _workerHolder) {
      this.component = _component;
    }

    /**
     * Builds a new ArpPoisonDetector on each call from the WifiManager, three delegate objects and
     * the cached ArpHelper and JsonHelper. MitmDetectionWorker injection is its only caller.
     */
    private app.mitm.detection.ArpPoisonDetector createAppListComponent() {
      return new app.mitm.detection.ArpPoisonDetector(
          app.di.WifiManagerFactory
              .provideWifiManager(
                  component.appModule
              ),
          Preconditions.checkNotNullFromComponent(component.serviceDependencies.getDeviceInfo()),
          component.arpHelperProvider.get(),
          Preconditions.checkNotNullFromComponent(component.serviceDependencies.getConfigStore()),
          Preconditions.checkNotNullFromComponent(component.serviceDependencies.getNetworkChecker()),
          component.jsonHelperProvider.get()
      );
    }

    /**
     * Sets seven fields after the tracker. The AppThreatScanner and AppListJobScheduler come from
     * cached providers, so all app list workers share them.
     */
    private AppListProcessorWorker injectAppListWorker2(
        AppListProcessorWorker instance) {
      // Every worker type gets the shared IxroRenRecorder through BaseWorkerInjector first,
      // the same way in all five inject methods.
      com.gallarix.core.common.work.BaseWorkerInjector.setTracker(instance, component.ixroRenRecorderProvider.get());
      com.gallarix.core.app_processor.WorkerFieldInjector.setAppListCollector(instance, Preconditions.checkNotNullFromComponent(component.serviceDependencies.getAppListCollector()));
      com.gallarix.core.app_processor.WorkerFieldInjector.setCategoryMonitor(instance, component.categoryMonitorProvider.get());
      com.gallarix.core.app_processor.WorkerFieldInjector.setSettings(instance, Preconditions.checkNotNullFromComponent(component.serviceDependencies.getConfigStore()));
      com.gallarix.core.app_processor.WorkerFieldInjector.setSettingsWriter(instance, Preconditions.checkNotNullFromComponent(component.serviceDependencies.getSettingsWriter()));
      com.gallarix.core.app_processor.WorkerFieldInjector.setThreatScanner(instance, component.appThreatScannerProvider.get());
      com.gallarix.core.app_processor.WorkerFieldInjector.setJobScheduler(instance, component.appListJobSchedulerProvider.get());
      // Creates a dispatcher factory over contextProvider and resolves it at once. The component
      // keeps no dispatcher, so each injection calls the factory again.
      com.gallarix.core.app_processor.WorkerFieldInjector.setDispatcher(instance, com.gallarix.sdk.callbacks.AppProtectBroadcastDispatcher_Factory.create(component.contextProvider).get());
      return instance;
    }

    /**
     * Sets only two fields beyond the tracker: the delegate's daily tasks and the cached
     * DailyTasksScheduler.
     */
    private DailyTasksWorker injectDailyTasksWorker2(DailyTasksWorker instance) {
      com.gallarix.core.common.work.BaseWorkerInjector.setTracker(instance, component.ixroRenRecorderProvider.get());
      com.gallarix.core.daily_tasks.DailyTasksWorkerInjector.setTasks(instance, Preconditions.checkNotNullFromComponent(component.serviceDependencies.getDailyTasks()));
      com.gallarix.core.daily_tasks.DailyTasksWorkerInjector.setScheduler(instance, component.dailyTasksSchedulerProvider.get());
      return instance;
    }

    /**
     * Its first eight setter calls match injectRootWorker2. It then adds the category monitor, a
     * fresh CacheFiles and the delegate's checks.
     */
    private DevicePropertiesWorker injectDevicePropertiesWorker2(
        DevicePropertiesWorker instance) {
      com.gallarix.core.common.work.BaseWorkerInjector.setTracker(instance, component.ixroRenRecorderProvider.get());
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setDetectorRegistry(instance, component.detectorRegistryProvider.get());
      // getThreatRecordDao asks SettingsFactory2 afresh, so this DAO is not cached in the
      // component.
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setThreatRecordDao(instance, component.getThreatRecordDao());
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setAppInfoProvider(instance, component.appInfoProviderProvider.get());
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setConfigStore(instance, Preconditions.checkNotNullFromComponent(component.serviceDependencies.getConfigStore()));
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setBaseScanner(instance, Preconditions.checkNotNullFromComponent(component.serviceDependencies.getBaseScanner()));
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setThreatListProcessor(instance, Preconditions.checkNotNullFromComponent(component.serviceDependencies.getThreatListProcessor()));
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.injectPropertyReporter(instance, Preconditions.checkNotNullFromComponent(component.serviceDependencies.getArpDetectionListener()));
      com.gallarix.core.device.properties.DevicePropertiesWorkerInjector.setCategoryMonitor(instance, component.categoryMonitorProvider.get());
      // createDeviceHelper builds a new CacheFiles for each injected worker.
      com.gallarix.core.device.properties.DevicePropertiesWorkerInjector.setCacheFiles(instance, component.createDeviceHelper());
      com.gallarix.core.device.properties.DevicePropertiesWorkerInjector.injectDetectors(instance, Preconditions.checkNotNullFromComponent(component.serviceDependencies.getChecks()));
      return instance;
    }

    /**
     * Sets eleven fields after the tracker. scanPairsProvider goes in as a Provider rather than an
     * instance, and the ArpPoisonDetector is built fresh for this worker.
     */
    private MitmDetectionWorker injectMitmWorker2(MitmDetectionWorker instance) {
      com.gallarix.core.common.work.BaseWorkerInjector.setTracker(instance, component.ixroRenRecorderProvider.get());
      com.gallarix.core.mitm.MitmDetectionWorkerInjector.setConfigStore(instance, Preconditions.checkNotNullFromComponent(component.serviceDependencies.getConfigStore()));
      com.gallarix.core.mitm.MitmDetectionWorkerInjector.setMitmDetector(instance, Preconditions.checkNotNullFromComponent(component.serviceDependencies.getMitmDetector()));
      com.gallarix.core.mitm.MitmDetectionWorkerInjector.setNetworkChecker(instance, Preconditions.checkNotNullFromComponent(component.serviceDependencies.getNetworkChecker()));
      // Because the Provider is not cached, each get() made inside the worker goes back to
      // MitmLibFactory.
      com.gallarix.core.mitm.MitmDetectionWorkerInjector.setScanPairsProvider(instance, component.scanPairsProvider);
      com.gallarix.core.mitm.MitmDetectionWorkerInjector.setCategoryMonitor(instance, component.categoryMonitorProvider.get());
      com.gallarix.core.mitm.MitmDetectionWorkerInjector.injectAlertSender(instance, Preconditions.checkNotNullFromComponent(component.serviceDependencies.getArpDetectionListener()));
      com.gallarix.core.mitm.MitmDetectionWorkerInjector.setConnectivityListener(instance, Preconditions.checkNotNullFromComponent(component.serviceDependencies.getConnectivityChangeListener()));
      com.gallarix.core.mitm.MitmDetectionWorkerInjector.setArpPoisonDetector(instance, createAppListComponent());
      com.gallarix.core.mitm.MitmDetectionWorkerInjector.setDexLoader(instance, component.dexLoaderProvider.get());
      com.gallarix.core.mitm.MitmDetectionWorkerInjector.setEventSource(instance, Preconditions.checkNotNullFromComponent(component.serviceDependencies.getEventSource()));
      com.gallarix.core.mitm.MitmDetectionWorkerInjector.setDeviceInfo(instance, Preconditions.checkNotNullFromComponent(component.serviceDependencies.getDeviceInfo()));
      return instance;
    }

    /**
     * Repeats the shared property-worker setters, then adds seven root-specific ones.
     * mountInfoCheckerProvider is handed over as a Provider rather than resolved.
     */
    private RootDetectionWorker injectRootWorker2(RootDetectionWorker instance) {
      com.gallarix.core.common.work.BaseWorkerInjector.setTracker(instance, component.ixroRenRecorderProvider.get());
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setDetectorRegistry(instance, component.detectorRegistryProvider.get());
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setThreatRecordDao(instance, component.getThreatRecordDao());
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setAppInfoProvider(instance, component.appInfoProviderProvider.get());
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setConfigStore(instance, Preconditions.checkNotNullFromComponent(component.serviceDependencies.getConfigStore()));
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setBaseScanner(instance, Preconditions.checkNotNullFromComponent(component.serviceDependencies.getBaseScanner()));
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.setThreatListProcessor(instance, Preconditions.checkNotNullFromComponent(component.serviceDependencies.getThreatListProcessor()));
      com.gallarix.core.device.properties.BasePropertiesWorkerInjector.injectPropertyReporter(instance, Preconditions.checkNotNullFromComponent(component.serviceDependencies.getArpDetectionListener()));
      com.gallarix.core.root.RootDetectionWorkerInjector.setDetectionLib(instance, component.mountInfoCheckerProvider);
      com.gallarix.core.root.RootDetectionWorkerInjector.setConfigProvider(instance, component.rootCheckerProvider.get());
      com.gallarix.core.root.RootDetectionWorkerInjector.setPropertyCollector(instance, component.rootDetectorProvider.get());
      com.gallarix.core.root.RootDetectionWorkerInjector.setStatusReporter(instance, component.categoryMonitorProvider.get());
      // getThreatRecordDao is called a second time here, so this worker's two DAO slots come from
      // separate factory calls.
      com.gallarix.core.root.RootDetectionWorkerInjector.setPropertyDb(instance, component.getThreatRecordDao());
      // The mitigator slot is filled from getArpDetectionListener, the same source as injectPropertyReporter
      // above.
      com.gallarix.core.root.RootDetectionWorkerInjector.setMitigator(instance, Preconditions.checkNotNullFromComponent(component.serviceDependencies.getArpDetectionListener()));
      com.gallarix.core.root.RootDetectionWorkerInjector.setDexState(instance, component.dexLoaderProvider.get());
      return instance;
    }

    /**
     * Each handle method fills the passed worker in place. The inject method returns that same
     * object, and the return value is ignored.
     */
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
   * Fills the two receiver types from the component's cached providers and the delegate's
   * EventSource. Each createPackageUpdateListener call makes a new injector, but the cached
   * objects it hands out are shared.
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

    /**
     * Every ApkUpdateReceiver gets the same cached BulkInstallDetector and AppListJobScheduler.
     * Only the EventSource is read again from the delegate on each injection.
     */
    private ApkUpdateReceiver injectApkUpdateReceiver2(ApkUpdateReceiver instance) {
      com.gallarix.core.components.receivers.ApkUpdateReceiverInjector.setBulkInstallDetector(instance, component.bulkInstallDetectorProvider.get());
      com.gallarix.core.components.receivers.ApkUpdateReceiverInjector.setJobScheduler(instance, component.appListJobSchedulerProvider.get());
      // setEventLogger receives the delegate's EventSource, not the EventLogger that
      // runtimeEnvironmentProvider supplies.
      com.gallarix.core.components.receivers.ApkUpdateReceiverInjector.setEventLogger(instance, Preconditions.checkNotNullFromComponent(component.serviceDependencies.getEventSource()));
      return instance;
    }

    private ConnectivityChangeReceiver injectConnectivityReceiver2(
        ConnectivityChangeReceiver instance) {
      // The receiver gets the cached debouncer, the same instance the ConnectivityRegistration was
      // built with.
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
    /**
     * Required: build() throws IllegalStateException if this was never set.
     */
    private app.di.AppModule appModule;

    /**
     * Has no setter, so it stays null until build() supplies a default.
     */
    private app.di.SecurityModule gallarixModule;

    /**
     * Required, and set only through delegatingComponent.
     */
    private delegate.WorkerDelegate serviceDependencies;

    /**
     * Private, so builder() is the only way to obtain an instance.
     */
    private AppComponentBuilder() {
    }

    /**
     * Checks run in a fixed order: appModule first, then the SecurityModule default, then the
     * WorkerDelegate. With neither required input set, the IllegalStateException names AppModule;
     * a missing WorkerDelegate is reported only once AppModule is present.
     */
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(appModule, app.di.AppModule.class);
      // With no setter for it, gallarixModule is null on the first build and gets a default
      // instance. A second build() on the same builder reuses that instance, because it stays in
      // the field.
      if (gallarixModule == null) {
        this.gallarixModule = new app.di.SecurityModule();
      }
      Preconditions.checkBuilderRequirement(serviceDependencies, delegate.WorkerDelegate.class);
      // Each build() makes a new AppComponentImpl with its own caches, so two builds share no
      // DoubleCheck instances even when their inputs are the same.
      return new AppComponentImpl(
          appModule,
          gallarixModule,
          serviceDependencies
      );
    }

    public AppComponentBuilder appModule(
        app.di.AppModule appModuleParam
    ) {
      // A null argument throws NullPointerException at once. A later call overwrites the earlier
      // module, and the builder is returned for chaining.
      this.appModule = Preconditions.checkNotNull(appModuleParam);
      return this;
    }

    /**
     * Sets the WorkerDelegate (the service dependencies) used by every Provider class and by the
     * worker and receiver injections.
     */
    public AppComponentBuilder delegatingComponent(
        delegate.WorkerDelegate serviceDependenciesParam
    ) {
      // Null is rejected here, and a later call replaces the earlier delegate.
      this.serviceDependencies = Preconditions.checkNotNull(serviceDependenciesParam);
      return this;
    }
  }
}
