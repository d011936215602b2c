/*
 * Builds and wires the SDK's object graph using Dagger's runtime helpers. A Builder takes a
 * required ServiceComponent and a WorkerModule that it creates itself, then returns a
 * ComponentImpl that sets up every provider in a fixed order inside its constructor. Values
 * exposed by ServiceComponent come through small Factory adapters that query it again on each get.
 * Most composite objects are wrapped in DoubleCheck, so each is built once per component and then
 * shared. ComponentImpl injects AppProtectImpl, and hands out a ProviderImpl (WorkerDelegate) and
 * a WorkerInjector (WorkerRegistry) that read the same providers, so cached objects are common to
 * all three consumers.
 */
package app.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import app.applist.AppListListener;
import app.applist.AppListListenerFactory;
import app.applist.UserAgentProvider;
import app.applist.UserAgentProviderFactory;
import app.core2.AesCipher;
import app.core2.SettingsWriter;
import app.core2.ArpHelper;
import app.core2.BaseScanner;
import app.core2.DeviceInfo;
import app.core2.EventRepository2;
import app.core2.PackageHelper;
import properties.PropertyReporter;
import app.database2.AppDatabaseHolder;
import app.di3.ServiceComponent;
import app.event.EventManager;
import app.event.EventSource;
import app.list.AppListCollector;
import app.list.BulkDetectorListener;
import app.list.NoOpAppListCollector;
import app.list.NoOpAppListCollectorFactory;
import app.mitm.detection.ArpDetectionListener;
import app.mitm.detection.ArpPoisonDetector;
import app.mitm.detection.MitmDetectorBase;
import app.mitm.detection.MitmEvaluator;
import app.mitm.detection.MitmEvaluatorFactory;
import app.network.AppInfoProvider;
import app.network.BaseNetworkChecker;
import app.network.DefaultNetworkChecker;
import app.network.EventLogger;
import app.network.SecurityCheckFactory;
import app.protect.api.AppProtectImpl;
import app.protect.api.AppProtectInjector;
import app.protect.api.AuthModule;
import app.protect.api.ReporterModule;
import app.protect.monitor.CategoryMonitor;
import app.rootdetection.RootChecker;
import app.scan.AppListJobScheduler;
import app.security.checks.DataEncryptionCheck;
import app.security.checks.AdbEnabledCheck;
import app.security.checks.AudioCodecCheck;
import app.security.checks.ScreenLockCheck;
import app.security.checks.SelinuxEnforcingCheck;
import appcheck.AppRepackagingChecker;
import appcheck.AppRepackagingCheckerFactory;
import appdata.AppMetadataDao;
import backoff.Backoff;
import cache.CacheManager;
import check.Check;
import clipboard.ActivityLifecycleObserverFactory;
import clipboard.ClipboardActionModeCallback;
import clipboard.ClipboardActionModeCallbackFactory;
import clipboard.ClipboardProtector;
import clipboard.ClipboardProtectorFactory;
import clipboard.GlobalLayoutListenerFactory;
import com.gallarix.api.ServerApiClient;
import com.gallarix.api.ServerApiClientFactory;
import com.gallarix.api.PolicyFetcher;
import com.gallarix.api.PolicyFetcherFactory;
import com.gallarix.api.ThreatFactorsFetcher;
import com.gallarix.api.ThreatFactorsFetcherFactory;
import com.gallarix.core.common.work.BaseWorker;
import com.gallarix.core.common.work.BaseWorkerInjector;
import com.gallarix.odd.DexKeyProviderAdapter;
import com.gallarix.odd.DexKeyProviderAdapterFactory;
import com.gallarix.odd.OddKeyProvider;
import com.gallarix.odd.PolicyDownloadScheduler;
import com.gallarix.odd.ThreatFactorSyncer;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import com.gallarix.sdk.keepalive.KeepAliveWorkerInjector;
import com.gallarix.sdk.keepalive.SdkKeepAliveWorker;
import com.gallarix.sdk.policy.PolicyWorkerInjector;
import com.gallarix.sdk.policy.SdkPolicyDownloadWorker;
import com.gallarix.serialization.JsonHelper;
import com.gallarix.storage.AuthorizationState;
import com.gallarix.storage.AuthorizationStateFactory;
import com.gallarix.storage.DetectionPreferences;
import com.gallarix.storage.DetectionPreferencesFactory;
import config.ConfigStore;
import connectivity.ConnectivityChangeListener;
import daily.DailyTask;
import delegate.WorkerDelegate;
import dexloader.DexKeySource;
import com.gallarix.core.odd.YaraRulesDownloadTask;
import httpclient.HttpTransport;
import httpclient.InsecureHttpClient;
import httpclient.RequestExecutor;
import httpclient.RetryingExecutor;
import httpclient.Scanner;
import httpclient.ServerGate;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;
import com.gallarix.sdk.callbacks.AppProtectBroadcastDispatcher;
import com.gallarix.sdk.callbacks.AppProtectBroadcastDispatcher_Factory;
import scans.Scannable;
import items.ThreatItemSource;
import items.ThreatItemSourceFactory;
import foreground.ForegroundManager;
import foreground.ForegroundManagerFactory;
import locator.Locator;
import locator.LocatorFactory;
import logging.LogAdapter;
import logging.LoggerHolder;
import malware.dao.PolicyGroupDaoBase;
import malware.dao.PolicyMitigationDaoBase;
import malware.dao.ThreatPolicySource;
import malware.dao.ThreatRecordDao;
import modules.KeyModule;
import modules.MonitorModule;
import modules.VendorModule;
import net.interceptor.ApiResponseFetcher;
import net.interceptor.ApiResponseFetcherProvider;
import com.gallarix.serialization.JsonHelperFactory;
import policy.PolicyParser;
import policy.PolicyParserFactory;
import notify.AppProtectNotifier;
import notify.AppProtectNotifierFactory;
import scheduling.WorkScheduler;
import threat.ThreatListProcessor;
import threat.ThreatManager;
import threat.ThreatStatusNotifier;
import threat.ThreatStatusNotifierFactory;
import androidx.work.WorkManager;
import worker.WorkerHolder;

import java.util.List;

/**
 * Holds no state of its own; builder() is the only entry point, and every dependency object lives
 * in the ComponentImpl that Builder.build returns.
 */
public final class AppComponent {
  /**
   * Returns a fresh Builder on each call; two builders give two independent graphs, each with its
   * own cached singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until build(). This Builder has no setter for it, so the first build always
     * creates a new WorkerModule, and a second build on the same Builder reuses that instance.
     */
    private WorkerModule component;

    /**
     * Required upstream component; build() will not proceed while it is still null.
     */
    private ServiceComponent module;

    private Builder() {
    }

    public Builder serviceComponent(ServiceComponent module) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null argument fails
      // at this call rather than later in build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public WorkerComponent build() {
      if (component == null) {
        this.component = new WorkerModule();
      }
      // Throws IllegalStateException when serviceComponent(...) was never called. The WorkerModule
      // default above has already been applied, so only the ServiceComponent is mandatory.
      Preconditions.checkBuilderRequirement(module, ServiceComponent.class);
      // Each build returns a new ComponentImpl, whose constructor runs initialize at once, so
      // every build yields a separate set of DoubleCheck singletons.
      return new ComponentImpl(component, module);
    }
  }

  /**
   * Adapts a ServiceComponent getter to a Factory without caching, so each get calls getContext
   * again. The nested adapters down to OddKeyProviderSource all share this shape and differ only
   * in the getter they call.
   */
  private static final class ContextProvider implements Factory<Context> {
    private final ServiceComponent module;

    ContextProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public Context get() {
      // checkNotNullFromComponent throws NullPointerException when the component returns null, so
      // a missing upstream value surfaces on first use rather than at build time.
      return Preconditions.checkNotNullFromComponent(module.getContext());
    }
  }

  private static final class ConnectivityManagerProvider implements Factory<ConnectivityManager> {
    private final ServiceComponent module;

    ConnectivityManagerProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public ConnectivityManager get() {
      return Preconditions.checkNotNullFromComponent(module.getConnectivityManager());
    }
  }

  /**
   * Reads getPreferences; this is a different source from PrefsProvider, which reads the
   * authorization preferences.
   */
  private static final class SharedPreferencesProvider implements Factory<SharedPreferences> {
    private final ServiceComponent module;

    SharedPreferencesProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNullFromComponent(module.getPreferences());
    }
  }

  /**
   * Supplies the AesCipher that both DetectionPreferences and AuthorizationState are built with.
   */
  private static final class AesCipherProvider implements Factory<AesCipher> {
    private final ServiceComponent module;

    AesCipherProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public AesCipher get() {
      return Preconditions.checkNotNullFromComponent(module.getAesCipher());
    }
  }

  private static final class PackageManagerProvider implements Factory<PackageManager> {
    private final ServiceComponent module;

    PackageManagerProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public PackageManager get() {
      return Preconditions.checkNotNullFromComponent(module.getPackageManager());
    }
  }

  private static final class AppInfoHolder implements Factory<AppInfoProvider> {
    private final ServiceComponent module;

    AppInfoHolder(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public AppInfoProvider get() {
      return Preconditions.checkNotNullFromComponent(module.getAppInfoProvider());
    }
  }

  private static final class ScannerProvider implements Factory<Scanner> {
    private final ServiceComponent module;

    ScannerProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public Scanner get() {
      return Preconditions.checkNotNullFromComponent(module.getScanner());
    }
  }

  /**
   * One of the upstream inputs to the network checker built by SecurityCheckFactory in initialize.
   */
  private static final class InsecureHttpClientProvider implements Factory<InsecureHttpClient> {
    private final ServiceComponent module;

    InsecureHttpClientProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public InsecureHttpClient get() {
      return Preconditions.checkNotNullFromComponent(module.getInsecureHttpClient());
    }
  }

  private static final class HttpTransportProvider implements Factory<HttpTransport> {
    private final ServiceComponent module;

    HttpTransportProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public HttpTransport get() {
      return Preconditions.checkNotNullFromComponent(module.getHttpTransport());
    }
  }

  private static final class WifiManagerProvider implements Factory<WifiManager> {
    private final ServiceComponent module;

    WifiManagerProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public WifiManager get() {
      return Preconditions.checkNotNullFromComponent(module.getWifiManager());
    }
  }

  private static final class ArpHelperProvider implements Factory<ArpHelper> {
    private final ServiceComponent module;

    ArpHelperProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public ArpHelper get() {
      return Preconditions.checkNotNullFromComponent(module.getArpHelper());
    }
  }

  /**
   * Supplies an OkHttpClient.Builder; it reaches only the network checker, together with the
   * Interceptor from the next adapter.
   */
  private static final class ScanBuilderProvider implements Factory<OkHttpClient.Builder> {
    private final ServiceComponent module;

    ScanBuilderProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public OkHttpClient.Builder get() {
      return Preconditions.checkNotNullFromComponent(module.getScanBuilder());
    }
  }

  private static final class ScanRequestProvider implements Factory<Interceptor> {
    private final ServiceComponent module;

    ScanRequestProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public Interceptor get() {
      return Preconditions.checkNotNullFromComponent(module.getScanRequest());
    }
  }

  private static final class PropertyReporterProvider implements Factory<PropertyReporter> {
    private final ServiceComponent module;

    PropertyReporterProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public PropertyReporter get() {
      return Preconditions.checkNotNullFromComponent(module.getPropertyReporter());
    }
  }

  /**
   * Exposes getEventSink typed as WorkScheduler; the result feeds MitmEvaluator, AuthModule and
   * ForegroundManager.
   */
  private static final class EventSinkProvider implements Factory<WorkScheduler> {
    private final ServiceComponent module;

    EventSinkProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public WorkScheduler get() {
      return Preconditions.checkNotNullFromComponent(module.getEventSink());
    }
  }

  private static final class RootCheckerProvider implements Factory<RootChecker> {
    private final ServiceComponent module;

    RootCheckerProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public RootChecker get() {
      return Preconditions.checkNotNullFromComponent(module.getRootChecker());
    }
  }

  private static final class AppListJobSchedulerProvider implements Factory<AppListJobScheduler> {
    private final ServiceComponent module;

    AppListJobSchedulerProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public AppListJobScheduler get() {
      return Preconditions.checkNotNullFromComponent(module.getAppListJobScheduler());
    }
  }

  private static final class CategoryMonitorProvider implements Factory<CategoryMonitor> {
    private final ServiceComponent module;

    CategoryMonitorProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public CategoryMonitor get() {
      return Preconditions.checkNotNullFromComponent(module.getCategoryMonitor());
    }
  }

  private static final class PolicyMitigationDaoProvider implements Factory<PolicyMitigationDaoBase> {
    private final ServiceComponent module;

    PolicyMitigationDaoProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public PolicyMitigationDaoBase get() {
      return Preconditions.checkNotNullFromComponent(module.getPolicyMitigationDao());
    }
  }

  private static final class AppDatabaseHolderProvider implements Factory<AppDatabaseHolder> {
    private final ServiceComponent module;

    AppDatabaseHolderProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public AppDatabaseHolder get() {
      return Preconditions.checkNotNullFromComponent(module.getAppDatabaseHolder());
    }
  }

  private static final class ThreatManagerProvider implements Factory<ThreatManager> {
    private final ServiceComponent module;

    ThreatManagerProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public ThreatManager get() {
      return Preconditions.checkNotNullFromComponent(module.getThreatManager());
    }
  }

  private static final class ThreatFactorSyncerProvider implements Factory<ThreatFactorSyncer> {
    private final ServiceComponent module;

    ThreatFactorSyncerProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public ThreatFactorSyncer get() {
      return Preconditions.checkNotNullFromComponent(module.getThreatFactorSyncer());
    }
  }

  private static final class PackageHelperProvider implements Factory<PackageHelper> {
    private final ServiceComponent module;

    PackageHelperProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public PackageHelper get() {
      return Preconditions.checkNotNullFromComponent(module.getPackageHelper());
    }
  }

  private static final class AppMetadataDaoProvider implements Factory<AppMetadataDao> {
    private final ServiceComponent module;

    AppMetadataDaoProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public AppMetadataDao get() {
      return Preconditions.checkNotNullFromComponent(module.getAppMetadataDao());
    }
  }

  /**
   * Despite its class name, returns the CacheManager from getMessageBridge; it is handed to the
   * reporter and, as a provider, to the YARA download task.
   */
  private static final class MessageBridgeProvider implements Factory<CacheManager> {
    private final ServiceComponent module;

    MessageBridgeProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public CacheManager get() {
      return Preconditions.checkNotNullFromComponent(module.getMessageBridge());
    }
  }

  private static final class ThreatPolicySourceProvider implements Factory<ThreatPolicySource> {
    private final ServiceComponent module;

    ThreatPolicySourceProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public ThreatPolicySource get() {
      return Preconditions.checkNotNullFromComponent(module.getThreatPolicySource());
    }
  }

  private static final class EventManagerProvider implements Factory<EventManager> {
    private final ServiceComponent module;

    EventManagerProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public EventManager get() {
      return Preconditions.checkNotNullFromComponent(module.getEventManager());
    }
  }

  private static final class RetryingExecutorProvider implements Factory<RetryingExecutor> {
    private final ServiceComponent module;

    RetryingExecutorProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public RetryingExecutor get() {
      return Preconditions.checkNotNullFromComponent(module.getRetryingExecutor());
    }
  }

  /**
   * Despite its class name, returns the WorkManager from getClock; AppProtectImpl receives this
   * adapter itself rather than a WorkManager.
   */
  private static final class ClockProvider implements Factory<WorkManager> {
    private final ServiceComponent module;

    ClockProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public WorkManager get() {
      return Preconditions.checkNotNullFromComponent(module.getClock());
    }
  }

  private static final class ThreatRecordDaoProvider implements Factory<ThreatRecordDao> {
    private final ServiceComponent module;

    ThreatRecordDaoProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public ThreatRecordDao get() {
      return Preconditions.checkNotNullFromComponent(module.getThreatRecordDao());
    }
  }

  private static final class JsonHelperProvider implements Factory<JsonHelper> {
    private final ServiceComponent module;

    JsonHelperProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public JsonHelper get() {
      return Preconditions.checkNotNullFromComponent(module.getJsonHelper());
    }
  }

  /**
   * Reads getAuthorizationPreferences, which backs AuthorizationState and is separate from the
   * general preferences used by DetectionPreferences.
   */
  private static final class PrefsProvider implements Factory<SharedPreferences> {
    private final ServiceComponent module;

    PrefsProvider(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNullFromComponent(module.getAuthorizationPreferences());
    }
  }

  private static final class OddKeyProviderSource implements Factory<OddKeyProvider> {
    private final ServiceComponent module;

    OddKeyProviderSource(ServiceComponent module) {
      this.module = module;
    }

    @Override
    public OddKeyProvider get() {
      return Preconditions.checkNotNullFromComponent(module.getOddKeyProvider());
    }
  }

  /**
   * Owns every provider field. All of them are assigned only in initialize, and ProviderImpl and
   * WorkerInjector read them directly; because the constructor runs initialize before any method
   * can hand out those helpers, they always see a fully wired graph.
   */
  private static final class ComponentImpl implements WorkerComponent {
    /**
     * The same object as this; it is what gets passed to ProviderImpl and WorkerInjector.
     */
    private final ComponentImpl self = this;

    private Provider<Context> contextProvider;

    private Provider<ConnectivityManager> connectivityManagerProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * Despite its name, supplies the AesCipher, not a settings object.
     */
    private Provider<AesCipher> settingsProvider;

    /**
     * DoubleCheck-wrapped DetectionPreferences, the most widely injected value here. It is also
     * handed out as ConfigStore and is cast to a raw Provider for several factories.
     */
    private Provider<DetectionPreferences> keyValueStore;

    private Provider<PackageManager> packageManagerProvider;

    private Provider<AppInfoProvider> appInfoProvider;

    private Provider<Scanner> deviceStateProvider;

    private Provider<InsecureHttpClient> networkStateProvider;

    private Provider<HttpTransport> connectionProvider;

    private Provider<WifiManager> wifiManagerProvider;

    private Provider<ArpHelper> scannerProvider;

    private Provider<OkHttpClient.Builder> dataProvider;

    private Provider<Interceptor> serviceProvider;

    private Provider<AppRepackagingChecker> wrapperProvider;

    private Provider<BaseNetworkChecker> eventManagerProvider;

    private Provider<DeviceInfo> reportProvider;

    private Provider<PropertyReporter> clientProvider;

    private Provider<WorkScheduler> workerProvider;

    private Provider<MitmEvaluator> policyManagerProvider;

    private Provider<RootChecker> taskProvider;

    private Provider<AppListJobScheduler> alarmProvider;

    private Provider<CategoryMonitor> logProvider;

    private Provider<AppProtectBroadcastDispatcher> configProvider;

    private Provider<AppListListener> tokenManagerProvider;

    private Provider<SettingsWriter> appListCallbackProvider;

    /**
     * Raw Provider holding AuthModule.provideAuth's result; injectSdkMembers passes its get()
     * straight to setScanScheduler.
     */
    private Provider authProvider;

    private Provider<PolicyMitigationDaoBase> downloaderProvider;

    private Provider<AppDatabaseHolder> featureProvider;

    private Provider<PolicyGroupDaoBase> sessionProvider;

    private Provider<ThreatManager> policyProvider;

    private Provider<PolicyParser> syncProvider;

    private Provider<ThreatFactorSyncer> cacheProvider;

    private Provider<DexKeyProviderAdapter> statsProvider;

    private Provider<OddKeyProvider> configStoreProvider;

    private Provider<ThreatFactorsFetcher> sessionStoreProvider;

    private Provider<ApiResponseFetcher> verifierProvider;

    private Provider<EventLogger> monitorProvider;

    private Provider<JsonHelper> observerProvider;

    private Provider<SharedPreferences> prefsProvider;

    private Provider<AuthorizationState> cacheManagerProvider;

    private Provider<EventRepository2> stateProvider;

    private Provider<PackageHelper> schedulerProvider;

    private Provider<AppMetadataDao> receiverProvider;

    private Provider<NoOpAppListCollector> jobProvider;

    private Provider<PolicyFetcher> modelProvider;

    private Provider<EventManager> notifierProvider;

    private Provider<EventSource> preferencesProvider;

    private Provider<CacheManager> bridgeProvider;

    private Provider<ThreatPolicySource> handlerProvider;

    /**
     * Raw Provider holding ReporterModule.provideReporter's result; its get() becomes
     * AppProtectImpl's data store.
     */
    private Provider reporterProvider;

    private Provider<LogAdapter> tokenProvider;

    private Provider<ClipboardActionModeCallback> listenerProvider;

    /**
     * Starts as an empty DelegateFactory and is completed at the end of the clipboard steps in
     * initialize.
     */
    private Provider<ClipboardProtector> eventBusProvider;

    private Provider lifecycleObserverProvider;

    private Provider filterProvider;

    private Provider<RetryingExecutor> cryptoProvider;

    private Provider<ServerApiClient> storageProvider;

    private Provider<ArpDetectionListener> vendorProvider;

    private Provider<ForegroundManager> scanProvider;

    /**
     * Unwrapped adapter over getClock, stored as a Provider and passed as such to setJobScheduler.
     */
    private Provider<WorkManager> loggerProvider;

    private Provider<ThreatRecordDao> timerProvider;

    /**
     * Despite its name, yields the JsonHelper from the ServiceComponent. observerProvider is a
     * separate, cached JsonHelper built by JsonHelperFactory.
     */
    private Provider<JsonHelper> clockProvider;

    private Provider<AppProtectNotifier> uploadProvider;

    private Provider<ThreatStatusNotifier> detectorProvider;

    private Provider<Locator> locatorProvider;

    private Provider<ConnectivityChangeListener> cipherProvider;

    private Provider<BulkDetectorListener> keyProvider;

    /**
     * Kept so that later helpers such as the create* methods and injectSdkMembers can query
     * ServiceComponent directly.
     */
    private final ServiceComponent module;

    /**
     * WorkerModule consulted for PolicyGroupDaoBase, EventRepository2, the worker class and the
     * list assemblies.
     */
    private final WorkerModule component;

    private ComponentImpl(WorkerModule component, ServiceComponent module) {
      // The fields are set before initialize runs, although initialize itself works only from its
      // parameters.
      this.module = module;
      this.component = component;
      initialize(component, module);
    }

    @Override
    public void inject(AppProtectImpl arg0) {
      // Delegates to injectSdkMembers; the returned instance is discarded because the fields are
      // set in place.
      injectSdkMembers(arg0);
    }

    @Override
    public WorkerDelegate getWorkerDelegate() {
      // Creates a new ProviderImpl on each call. It is a thin view, so every singleton it returns
      // still comes from this component's shared providers.
      return new ProviderImpl(self);
    }

    @Override
    public WorkerRegistry createRegistry(WorkerHolder arg0) {
      // A null holder is rejected with NullPointerException before any registry is created.
      Preconditions.checkNotNull(arg0);
      return new WorkerInjector(self, arg0);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final WorkerModule component, final ServiceComponent module) {
      this.contextProvider = new ContextProvider(module);
      this.connectivityManagerProvider = new ConnectivityManagerProvider(module);
      this.sharedPreferencesProvider = new SharedPreferencesProvider(module);
      this.settingsProvider = new AesCipherProvider(module);
      // DoubleCheck makes this a lazily built, thread-safe singleton. The first get builds
      // DetectionPreferences from context, preferences and cipher, and every later get returns
      // that same object.
      this.keyValueStore = DoubleCheck.provider(DetectionPreferencesFactory.newFactory(contextProvider, sharedPreferencesProvider, settingsProvider));
      this.packageManagerProvider = new PackageManagerProvider(module);
      this.appInfoProvider = new AppInfoHolder(module);
      this.deviceStateProvider = new ScannerProvider(module);
      this.networkStateProvider = new InsecureHttpClientProvider(module);
      this.connectionProvider = new HttpTransportProvider(module);
      this.wifiManagerProvider = new WifiManagerProvider(module);
      this.scannerProvider = new ArpHelperProvider(module);
      this.dataProvider = new ScanBuilderProvider(module);
      this.serviceProvider = new ScanRequestProvider(module);
      // The network checker receives ten providers rather than instances, so no ServiceComponent
      // getter is called at this point. The result is cached and shared as BaseNetworkChecker.
      this.eventManagerProvider = DoubleCheck.provider((Provider) SecurityCheckFactory.create(deviceStateProvider, networkStateProvider, connectionProvider, wifiManagerProvider, appInfoProvider, scannerProvider, connectivityManagerProvider, (Provider) keyValueStore, dataProvider, serviceProvider));
      // DeviceInfo depends on eventManagerProvider, so the network checker has to be assigned on
      // the line above. This cached instance is reused by almost every later consumer.
      this.reportProvider = DoubleCheck.provider((Provider) UserAgentProviderFactory.createFactory(contextProvider, connectivityManagerProvider, (Provider) keyValueStore, packageManagerProvider, appInfoProvider, eventManagerProvider));
      this.clientProvider = new PropertyReporterProvider(module);
      this.workerProvider = new EventSinkProvider(module);
      // Cached MitmEvaluator. The same object is returned as MitmDetectorBase and injected as
      // AppProtectImpl's background scanner.
      this.policyManagerProvider = DoubleCheck.provider(MitmEvaluatorFactory.createProvider((Provider) keyValueStore, clientProvider, eventManagerProvider, workerProvider, reportProvider));
      this.taskProvider = new RootCheckerProvider(module);
      this.alarmProvider = new AppListJobSchedulerProvider(module);
      this.logProvider = new CategoryMonitorProvider(module);
      // The broadcast dispatcher needs only the context. It is reused by AuthModule,
      // ThreatStatusNotifier, AppListListener, Locator and AppProtectImpl's authorization handler.
      this.configProvider = DoubleCheck.provider(AppProtectBroadcastDispatcher_Factory.create(contextProvider));
      // AuthModule receives eight providers here, including the MitmEvaluator and dispatcher
      // already assigned above.
      this.authProvider = DoubleCheck.provider(AuthModule.provideAuth(keyValueStore, policyManagerProvider, taskProvider, clientProvider, alarmProvider, logProvider, configProvider, workerProvider));
      this.downloaderProvider = new PolicyMitigationDaoProvider(module);
      this.featureProvider = new AppDatabaseHolderProvider(module);
      // Not wrapped in DoubleCheck here, so this component does not cache the PolicyGroupDaoBase;
      // it is derived from the WorkerModule and the database holder.
      this.sessionProvider = ProviderFactory.create(component, featureProvider);
      this.policyProvider = new ThreatManagerProvider(module);
      // Cached PolicyParser. The same instance is returned as BaseScanner and is injected into
      // every policy download worker.
      this.syncProvider = DoubleCheck.provider(PolicyParserFactory.create(downloaderProvider, sessionProvider, policyProvider, reportProvider, keyValueStore));
      this.cacheProvider = new ThreatFactorSyncerProvider(module);
      this.schedulerProvider = new PackageHelperProvider(module);
      this.receiverProvider = new AppMetadataDaoProvider(module);
      // Cached NoOpAppListCollector. It is served as AppListCollector, set as the migration
      // manager and put into each scannable list.
      this.jobProvider = DoubleCheck.provider(NoOpAppListCollectorFactory.create((Provider) keyValueStore, packageManagerProvider, reportProvider, schedulerProvider, receiverProvider));
      this.bridgeProvider = new MessageBridgeProvider(module);
      this.handlerProvider = new ThreatPolicySourceProvider(module);
      // The reporter needs syncProvider and jobProvider, so both have to be assigned before this
      // line.
      this.reporterProvider = DoubleCheck.provider(ReporterModule.provideReporter(keyValueStore, reportProvider, eventManagerProvider, syncProvider, cacheProvider, jobProvider, bridgeProvider, handlerProvider));
      this.notifierProvider = new EventManagerProvider(module);
      // Caches the first EventManager the ServiceComponent returns. Every EventSource consumer in
      // this component then shares that single object, even if getEventManager would later return
      // a different one.
      this.preferencesProvider = DoubleCheck.provider((Provider) notifierProvider);
      // LoggerHolder supplies the factory; DoubleCheck keeps one LogAdapter, which becomes
      // AppProtectImpl's event reporter.
      this.tokenProvider = DoubleCheck.provider(LoggerHolder.getInstance());
      // The clipboard protector and its helpers depend on each other, so a delegate breaks the cycle.
      this.eventBusProvider = new DelegateFactory<>();
      // Receives the still-empty delegate. The delegate must not be dereferenced until setDelegate
      // below has run.
      this.lifecycleObserverProvider = DoubleCheck.provider(ActivityLifecycleObserverFactory.createFactory(eventBusProvider));
      // Unwrapped, so each get asks the factory again; the helper it yields holds
      // eventBusProvider.
      this.filterProvider = GlobalLayoutListenerFactory.createFactory(eventBusProvider);
      this.listenerProvider = ClipboardActionModeCallbackFactory.createFactory(eventBusProvider);
      // Closes the cycle: the protector is built from the three helpers, and those helpers hold
      // eventBusProvider. From here on eventBusProvider.get returns the cached protector; Dagger's
      // DelegateFactory.get throws if it is called before this line.
      DelegateFactory.setDelegate(eventBusProvider, DoubleCheck.provider(ClipboardProtectorFactory.createFactory(contextProvider, lifecycleObserverProvider, filterProvider, listenerProvider)));
      this.cryptoProvider = new RetryingExecutorProvider(module);
      // One EventLogger is shared by ServerApiClient and ThreatFactorsFetcher, and is also
      // returned by getEventLogger.
      this.monitorProvider = DoubleCheck.provider(MonitorModule.provide());
      // Cached ServerApiClient. It is the base for ForegroundManager, AppProtectNotifier,
      // ThreatFactorsFetcher and PolicyFetcher.
      this.storageProvider = DoubleCheck.provider(ServerApiClientFactory.create(reportProvider, keyValueStore, cryptoProvider, monitorProvider, contextProvider, appInfoProvider));
      // One ForegroundManager is shared by AppProtectImpl and every keep-alive worker.
      this.scanProvider = DoubleCheck.provider(ForegroundManagerFactory.create(workerProvider, storageProvider, keyValueStore));
      this.loggerProvider = new ClockProvider(module);
      this.timerProvider = new ThreatRecordDaoProvider(module);
      this.clockProvider = new JsonHelperProvider(module);
      // Left unwrapped; it is consumed only through the cached ThreatStatusNotifier on the next
      // line.
      this.uploadProvider = AppProtectNotifierFactory.create(storageProvider, clockProvider);
      // Cached ThreatStatusNotifier, returned as ThreatListProcessor through the delegate.
      this.detectorProvider = DoubleCheck.provider(ThreatStatusNotifierFactory.create(policyProvider, timerProvider, schedulerProvider, reportProvider, keyValueStore, configProvider, uploadProvider));
      this.tokenManagerProvider = AppListListenerFactory.createFactory(configProvider);
      // Wraps the unwrapped AppListListener factory so that one instance is built and served as
      // SettingsWriter.
      this.appListCallbackProvider = DoubleCheck.provider((Provider) tokenManagerProvider);
      this.locatorProvider = LocatorFactory.create(configProvider, notifierProvider);
      // Same pattern as above: the Locator is built once and served as ConnectivityChangeListener.
      this.cipherProvider = DoubleCheck.provider((Provider) locatorProvider);
      this.keyProvider = DoubleCheck.provider(KeyModule.provide());
      this.vendorProvider = DoubleCheck.provider(VendorModule.provide());
      this.observerProvider = DoubleCheck.provider(JsonHelperFactory.getInstance());
      this.sessionStoreProvider = DoubleCheck.provider(ThreatFactorsFetcherFactory.create(storageProvider, monitorProvider, observerProvider));
      this.prefsProvider = new PrefsProvider(module);
      // AuthorizationState is built from the authorization preferences and the AesCipher. It is
      // served as Backoff and feeds ApiResponseFetcher.
      this.cacheManagerProvider = DoubleCheck.provider(AuthorizationStateFactory.newFactory(prefsProvider, settingsProvider));
      // Unlike sessionProvider, this WorkerModule-derived value is cached, so getEventRepository
      // always returns one instance.
      this.stateProvider = DoubleCheck.provider(ModuleProviderFactory.create(component, featureProvider));
      this.wrapperProvider = DoubleCheck.provider(AppRepackagingCheckerFactory.create(contextProvider, (Provider) keyValueStore, schedulerProvider));
      // ApiResponseFetcher is cached and served as ServerGate.
      this.verifierProvider = DoubleCheck.provider(ApiResponseFetcherProvider.create(cacheManagerProvider, reportProvider, cacheManagerProvider, preferencesProvider));
      this.configStoreProvider = new OddKeyProviderSource(module);
      // Wraps the OddKeyProvider adapter. The resulting adapter is cached and served as
      // DexKeySource.
      this.statsProvider = DoubleCheck.provider(DexKeyProviderAdapterFactory.create(configStoreProvider));
      // Cached PolicyFetcher, injected as each policy download worker's downloader.
      this.modelProvider = DoubleCheck.provider(PolicyFetcherFactory.create(storageProvider, observerProvider, configStoreProvider, contextProvider));
    }

    /**
     * Builds a new check on every call from the current context and the shared
     * DetectionPreferences; createTaskList calls it once per list.
     */
    private ScreenLockCheck createSdkConfig() {
      return new ScreenLockCheck(Preconditions.checkNotNullFromComponent(module.getContext()), keyValueStore.get());
    }

    private YaraRulesDownloadTask createScanner() {
      // The CacheManager arrives as bridgeProvider itself rather than as an instance, while the
      // EventSource passed is the cached one.
      return new YaraRulesDownloadTask(Preconditions.checkNotNullFromComponent(module.getReceiverManager()), keyValueStore.get(), bridgeProvider, preferencesProvider.get());
    }

    private AdbEnabledCheck createDeviceInfo() {
      return new AdbEnabledCheck(Preconditions.checkNotNullFromComponent(module.getContext()), keyValueStore.get());
    }

    /**
     * Sets AppProtectImpl's fields in a fixed sequence. Cached providers give the same object on
     * every injection, while the direct module getters and createStatusReporter produce values at
     * the moment of injection. A null from the ServiceComponent throws NullPointerException
     * partway through, leaving the fields set before it in place.
     */
    private AppProtectImpl injectSdkMembers(AppProtectImpl instance) {
      AppProtectInjector.setDeviceInfo(instance, reportProvider.get());
      AppProtectInjector.setPreferences(instance, keyValueStore.get());
      // Gets a new PolicyDownloadScheduler on each injection.
      AppProtectInjector.setConfigManager(instance, createStatusReporter());
      AppProtectInjector.setThreatManager(instance, Preconditions.checkNotNullFromComponent(module.getThreatManager()));
      AppProtectInjector.setDeviceSettingsManager(instance, Preconditions.checkNotNullFromComponent(module.getPropertyReporter()));
      AppProtectInjector.setRootingManager(instance, Preconditions.checkNotNullFromComponent(module.getRootChecker()));
      AppProtectInjector.setReceiverManager(instance, Preconditions.checkNotNullFromComponent(module.getReceiverManager()));
      AppProtectInjector.setDeviceInitializer(instance, Preconditions.checkNotNullFromComponent(module.getOddKeyProvider()));
      AppProtectInjector.setScanScheduler(instance, authProvider.get());
      AppProtectInjector.setDataStore(instance, reporterProvider.get());
      AppProtectInjector.setBackgroundScanner(instance, policyManagerProvider.get());
      AppProtectInjector.setAppScanner(instance, Preconditions.checkNotNullFromComponent(module.getAppListJobScheduler()));
      AppProtectInjector.setMigrationManager(instance, jobProvider.get());
      AppProtectInjector.setEventBus(instance, preferencesProvider.get());
      AppProtectInjector.setEventReporter(instance, tokenProvider.get());
      AppProtectInjector.setEventQueue(instance, Preconditions.checkNotNullFromComponent(module.getEventQueue()));
      AppProtectInjector.setCacheManager(instance, Preconditions.checkNotNullFromComponent(module.getMessageBridge()));
      // setDelegate has already run in initialize, so this returns the cached ClipboardProtector.
      AppProtectInjector.setSetupManager(instance, eventBusProvider.get());
      AppProtectInjector.setForegroundManager(instance, scanProvider.get());
      // Hands over the Provider, not a WorkManager; because the adapter does not cache, each later
      // get calls getClock again.
      AppProtectInjector.setJobScheduler(instance, loggerProvider);
      AppProtectInjector.setObserver(instance, Preconditions.checkNotNullFromComponent(module.getObserver()));
      AppProtectInjector.setAuthorizationHandler(instance, configProvider.get());
      AppProtectInjector.setNotifier(instance, Preconditions.checkNotNullFromComponent(module.getRootChecker()));
      AppProtectInjector.setDailyTaskManager(instance, Preconditions.checkNotNullFromComponent(module.getDailyTaskManager()));
      AppProtectInjector.setScanJobManager(instance, Preconditions.checkNotNullFromComponent(module.getScanJobManager()));
      return instance;
    }

    private ArpPoisonDetector createNetworkInfo() {
      // Builds a new detector on every call, mixing direct ServiceComponent reads with the cached
      // DeviceInfo, preferences and network checker.
      return new ArpPoisonDetector(Preconditions.checkNotNullFromComponent(module.getWifiManager()), reportProvider.get(), Preconditions.checkNotNullFromComponent(module.getArpHelper()), keyValueStore.get(), eventManagerProvider.get(), Preconditions.checkNotNullFromComponent(module.getJsonHelper()));
    }

    private AudioCodecCheck createPolicyInfo() {
      // Like the other check builders, it creates a new object per call, here from the security
      // check helper and the shared preferences.
      return new AudioCodecCheck(Preconditions.checkNotNullFromComponent(module.getSecurityCheckHelper()), keyValueStore.get());
    }

    private ThreatItemSource createAuthClient() {
      // Each call triggers createWorkerTasks, so the source gets a freshly assembled scannable
      // list.
      return new ThreatItemSource(createWorkerTasks());
    }

    private ThreatItemSourceFactory createAuthManager() {
      return new ThreatItemSourceFactory(createAuthClient());
    }

    private List<DailyTask> createEventList() {
      // One call builds a new YARA task and, through createAuthManager, createAuthClient and
      // createWorkerTasks, a new ArpPoisonDetector and scannable list. The collector inside that
      // list stays the shared jobProvider instance.
      return WorkerListFactory.provideFirstList(component, createScanner(), createAuthManager());
    }

    private List<Scannable> createWorkerTasks() {
      // WorkerModule decides how the collector and the ARP detector become a list. This is reached
      // both from getScannables and through getDailyTasks, each time with a new detector.
      return ItemListFactory.provideItemList(component, jobProvider.get(), createNetworkInfo());
    }

    private DataEncryptionCheck createSettingsProvider() {
      return new DataEncryptionCheck(keyValueStore.get(), Preconditions.checkNotNullFromComponent(module.getSecurityCheckHelper()));
    }

    private PolicyDownloadScheduler createStatusReporter() {
      // The worker class comes from the same WorkerModule helper that getWorkerClass uses, so the
      // scheduler and the delegate agree on it.
      return new PolicyDownloadScheduler(Preconditions.checkNotNullFromComponent(module.getEventSink()), keyValueStore.get(), WorkerClassFactory.provideWorkerClass(component));
    }

    private List<Check> createTaskList() {
      // The argument order fixes the order given to WorkerModule: ADB, data encryption, screen
      // lock, SELinux, repackaging, audio codec. Five of the checks are new on each call, while
      // the repackaging checker is the DoubleCheck singleton.
      return ListFactory.provideList(component, createDeviceInfo(), createSettingsProvider(), createSdkConfig(), createLocationInfo(), wrapperProvider.get(), createPolicyInfo());
    }

    private SelinuxEnforcingCheck createLocationInfo() {
      return new SelinuxEnforcingCheck(keyValueStore.get(), Preconditions.checkNotNullFromComponent(module.getSecurityCheckHelper()));
    }
  }

  /**
   * Fills the two SDK worker types from the owning ComponentImpl's providers. Apart from that
   * reference it keeps no state of its own.
   */
  private static final class WorkerInjector implements WorkerRegistry {
    private final WorkerInjector self = this;

    private final ComponentImpl component;

    private WorkerInjector(ComponentImpl component, WorkerHolder arg1) {
      this.component = component;
    }

    private SdkKeepAliveWorker injectSdkKeepAliveWorker(SdkKeepAliveWorker instance) {
      // The tracker is read from the ServiceComponent for every worker, while the keep-alive
      // target is the shared ForegroundManager.
      BaseWorkerInjector.setTracker(instance, Preconditions.checkNotNullFromComponent(component.module.getWorkerTracker()));
      KeepAliveWorkerInjector.setKeepAlive(instance, component.scanProvider.get());
      return instance;
    }

    /**
     * Every policy worker receives the same cached PolicyParser, PolicyFetcher, EventSource and
     * DetectionPreferences that the rest of the SDK uses.
     */
    private SdkPolicyDownloadWorker injectSdkPolicyDownloadWorker(
        SdkPolicyDownloadWorker instance) {
      BaseWorkerInjector.setTracker(instance, Preconditions.checkNotNullFromComponent(component.module.getWorkerTracker()));
      PolicyWorkerInjector.setPolicyParser(instance, component.syncProvider.get());
      PolicyWorkerInjector.setPolicyDownloader(instance, component.modelProvider.get());
      PolicyWorkerInjector.setPolicyListener(instance, component.preferencesProvider.get());
      PolicyWorkerInjector.setKeyValueStore(instance, component.keyValueStore.get());
      return instance;
    }

    @Override
    public void injectKeepAliveWorker(SdkKeepAliveWorker arg0) {
      injectSdkKeepAliveWorker(arg0);
    }

    @Override
    public void injectPolicyDownloadWorker(SdkPolicyDownloadWorker arg0) {
      injectSdkPolicyDownloadWorker(arg0);
    }
  }

  /**
   * Read-only view over ComponentImpl. Most single-object getters return DoubleCheck-cached
   * instances; the list getters build new lists on every call, and getRequestExecutor and
   * getWorkerClass compute their results each time.
   */
  private static final class ProviderImpl implements WorkerDelegate {
    private final ProviderImpl self = this;

    private final ComponentImpl component;

    private ProviderImpl(ComponentImpl arg0) {
      this.component = arg0;
    }

    @Override
    public ThreatListProcessor getThreatListProcessor() {
      // Returns the cached ThreatStatusNotifier, so callers always share the same processor.
      return component.detectorProvider.get();
    }

    @Override
    public List<DailyTask> getDailyTasks() {
      // Returns a new list with new tasks on each call; see createEventList.
      return component.createEventList();
    }

    @Override
    public ArpDetectionListener getArpDetectionListener() {
      return component.vendorProvider.get();
    }

    @Override
    public DeviceInfo getDeviceInfo() {
      return component.reportProvider.get();
    }

    @Override
    public ServerApiClient getMonitor() {
      return component.storageProvider.get();
    }

    @Override
    public List<Check> getChecks() {
      // Returns a new list of six checks on each call, with only the repackaging checker shared.
      return component.createTaskList();
    }

    @Override
    public DexKeySource getDexKeySource() {
      return component.statsProvider.get();
    }

    @Override
    public ThreatFactorsFetcher getReporter() {
      return component.sessionStoreProvider.get();
    }

    @Override
    public ServerGate getServerGate() {
      return component.verifierProvider.get();
    }

    @Override
    public EventSource getEventSource() {
      return component.preferencesProvider.get();
    }

    @Override
    public List<Scannable> getScannables() {
      // Returns a new list each time, containing a new ArpPoisonDetector and the shared collector.
      return component.createWorkerTasks();
    }

    @Override
    public ConfigStore getConfigStore() {
      // The ConfigStore is the same DetectionPreferences object that every check and worker here
      // receives.
      return component.keyValueStore.get();
    }

    @Override
    public EventLogger getEventLogger() {
      return component.monitorProvider.get();
    }

    @Override
    public AppListCollector getAppListCollector() {
      return component.jobProvider.get();
    }

    @Override
    public SettingsWriter getSettingsWriter() {
      return component.appListCallbackProvider.get();
    }

    @Override
    public MitmDetectorBase getMitmDetector() {
      return component.policyManagerProvider.get();
    }

    @Override
    public Backoff getBackoff() {
      // The Backoff is the cached AuthorizationState built in initialize.
      return component.cacheManagerProvider.get();
    }

    @Override
    public BaseScanner getBaseScanner() {
      // Returns the cached PolicyParser, the same object the policy download workers receive.
      return component.syncProvider.get();
    }

    @Override
    public RequestExecutor getRequestExecutor() {
      // Not cached here: the HttpTransport is fetched from the ServiceComponent on each call and
      // returned as a RequestExecutor, and a null throws NullPointerException.
      return Preconditions.checkNotNullFromComponent(component.module.getHttpTransport());
    }

    @Override
    public EventRepository2 getEventRepository() {
      return component.stateProvider.get();
    }

    @Override
    public BaseNetworkChecker getNetworkChecker() {
      return component.eventManagerProvider.get();
    }

    @Override
    public ConnectivityChangeListener getConnectivityChangeListener() {
      return component.cipherProvider.get();
    }

    @Override
    public BulkDetectorListener getBulkDetectorListener() {
      return component.keyProvider.get();
    }

    @Override
    public Class<? extends BaseWorker> getWorkerClass() {
      // Asks WorkerModule on each call, using the same helper that supplies the worker class to
      // PolicyDownloadScheduler.
      return WorkerClassFactory.provideWorkerClass(component.component);
    }
  }
}
