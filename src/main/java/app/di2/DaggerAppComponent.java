package app.di2;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.accessibility.AccessibilityManager;

import activation.ui.ActivationCodeViewModel;
import activation.ui.FieldInjectors;

import app.about.AboutViewModel;
import app.account.signup.LicenseActivationClient;
import app.analytics.AnalyticsTracker;
import app.analytics.FirebaseAnalyticsTrackerFactory;
import app.apps.AppsStore;
import app.backgroundscan.BackgroundScanReceiverInjector;
import app.backgroundscan.BackgroundScanScheduler;
import app.backgroundscan.BackgroundScanSchedulerFactory;
import app.billing.PlayBillingGateway;
import app.blocking.BlockedCategoryPrefs;
import app.blocking.BlockedCategoryPrefsFactory;
import app.categories.apps.AppsViewModel;
import app.cellular.PartnerRegistrationViewModel;
import app.cellular.ViewModelSetters;
import app.core.AlertedAppsStore;
import app.core.AlertedAppsStore_Factory;
import app.core.AppMigrator;
import app.core.AppUtils;
import app.core.AppUtilsFactory;
import app.core.DeviceIdProvider;
import app.core.DeviceIdProvider_Factory;
import app.core.ForegroundObserver;
import app.core.ForegroundObserver_Factory;
import app.core.LicenseManager;
import app.core.LicenseManager_Factory;
import app.daytime.SettingsScreenViewModel;
import app.devicesecurity.DeviceSecurityInjector;
import app.devicesecurity.DeviceSecurityViewModel;
import app.di4.LaunchRouter;
import app.di4.LaunchRouterFactory;
import app.di4.SecurityManagerFactory;
import app.di4.ZaApiFactory;
import app.di4.ZaApplicationInjector;
import app.diagnostics.LogMetadataWriter;
import app.diagnostics.ReporterFactory;
import app.diagnostics.RequestLogger;
import app.diagnostics.RequestLoggerFactory;
import app.errors.ErrorLogger;
import app.feedback.FeedbackViewModel;
import app.filtering.blockedcategories.BlockedCategoriesChooserViewModel;
import app.foreground.ForegroundNotificationHelper;
import app.license.ActivationStateSetters;
import app.licensing.ErrorConverter;
import app.licensing.LicenseApi;
import app.license.SubscriptionExpiredViewModel;
import app.lifecycle.injection.ForegroundDependencies;
import app.lifecycle.injection.ForegroundServiceInjector;
import app.linkscanning.LinkScanningManager;
import app.locale.DeviceLocale;
import app.locale.DynamicUrlProvider;
import app.locale.DynamicUrlProviderFactory;
import app.locale.LocalizationUtilsFactory;
import app.logging.LogCollector;
import app.logging.LogCollectorFactory;
import app.logging.LoggerAdapter;
import app.logging.LoggerAdapterProvider;
import app.logs.ui.SendLogsViewModel;
import app.mainnav.MainNavStateSetters;
import app.mainnav.MainNavViewModel;
import app.mainscreen.MainScreenViewModel;
import app.mainscreen.ServiceMembersInjector;
import app.mitm.MitmDetector;
import app.mitm.MitmDetectorFactory;
import app.mitm.ScanReceiverInjector;
import app.net.LicenseFetcher;
import app.notifications.NotificationUpdater;
import app.notifications.SummaryNotificationWorkerInjector;
import app.notifications.WeeklySummaryManager;
import app.notifications.WeeklySummaryManagerFactory;
import app.notifications.ZaNotificationManager;
import app.notifications.ZaNotificationManagerFactory;
import app.obvetro.ContextListener;
import app.obvetro.Flavorable;
import app.onboarding.OnBoardingViewModel;
import app.permissions2.AppsPermOverviewStateSetter;
import app.permissions2.AppsPermissionsOverviewViewModel;
import app.receiver.util.AppStateSetters;
import app.receiver.util.SdkStatusChangeReceiver;
import app.registration.InstallReferrerManager;
import app.registration.InstallReferrerManagerFactory;
import app.registration.ActivationViewModel;
import app.registration.sms.PhoneNumberHelper;
import app.registration.sms.SmsRegistrationViewModel;
import app.registration.sms.SmsViewModelSetters;
import app.security.DeviceSettingsChecker;
import app.security.DeviceSettingsCheckerFactory;
import app.security.SdkManager;
import app.security.SdkManagerFactory;
import app.security.root.RootChecker;
import app.security.root.RootCheckerFactory;
import app.serverconfig.BaseUrlConfig;
import app.serverconfig.BaseUrlConfigFactory;
import app.storage.ApkDbHelper;
import app.storage.ApkDbHelperFactory;
import app.storage.EventDatabase;
import app.storage.EventDatabaseFactory;
import app.subscription.SubscriptionViewModel;
import app.threat2.ThreatStatusFieldSetters;
import app.threat2.ThreatStatusManager;
import app.ui.web.UrlFilteringSetters;
import app.ui.web.WebScreenViewModel;
import app.zalnodex.LaunchServices;

import categories.network.NetworkCategoryViewModel;

import com.velrino.ui.linkscanning.LinkScanningViewModel;
import com.velrino.za.network.scan.NetworkScanReceiver;
import com.velrino.za.ui.onboarding.OnBoardingActivity;
import com.velrino.zonealarm.mobilesecurity.Activities.SplashActivity;
import com.velrino.zonealarm.mobilesecurity.Apps.AppThreatScanner;
import com.velrino.zonealarm.mobilesecurity.Apps.AppThreatScannerFactory;
import com.velrino.zonealarm.mobilesecurity.Apps.InstalledAppsHelper;
import com.velrino.zonealarm.mobilesecurity.Apps.InstalledAppsHelperFactory;
import com.velrino.zonealarm.mobilesecurity.Events.db.AppEventDB;
import com.velrino.zonealarm.mobilesecurity.Notifications.NotificationDeletedReceiver;
import com.velrino.zonealarm.mobilesecurity.Notifications.SummaryNotificationWorker;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;
import com.velrino.zonealarm.mobilesecurity.receivers.AppInstallationChangeReceiver;
import com.velrino.zonealarm.mobilesecurity.receivers.AppInstallationReceiverInjector;
import com.velrino.zonealarm.mobilesecurity.receivers.StatusChangeReceiver;
import com.velrino.zonealarm.mobilesecurity.receivers.StatusChangeReceiverInjector;
import com.velrino.zonealarm.mobilesecurity.RegistrationManager;
import com.velrino.zonealarm.mobilesecurity.services.BackgroundScanAlarmReceiver;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.OnpEventsPublisher;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.OnpEventsPublisherProvider;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.SafelyVpnPermissionPreparer;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.SafelyVpnPermissionPreparerProvider;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.ZaOnpAdapter;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning.LinkScanningReceiverActivity;

import crash.CrashHandler;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import history.HistoryStateSetters;
import history.HistoryViewModel;

import java.util.List;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import loggers.FileLogger;
import loggers.LogcatLogger;

import network.NetworkChangeCallback;
import network.NetworkChangeCallbackFactory;
import network.NetworkChangeHandler;
import network.NetworkChangeHandlerFactory;

import network2.ConnectivityChecker;
import network2.ConnectivityCheckerProvider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import parent.categories.ParentBlockedCategoriesViewModel;

import registration.email.EmailRegistrationViewModel;

import retrofit2.Retrofit;

import standin.billing.UnpaidBillingClient;

/**
 * The app graph, written in the form Dagger generates: one provider per binding, made from the
 * modules (AndroidSystemServices, NetworkModule) and the existing factories; singletons are wrapped
 * in DoubleCheck. Each injectXxx fills the target's fields through its setters.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private static <T> Factory<T> factory(Provider<T> provider) {
    return provider::get;
  }

  /** One instance per component, from a dagger or javax provider. */
  private static <T> Provider<T> singleton(javax.inject.Provider<T> provider) {
    Provider<T> delegate = provider::get;
    return DoubleCheck.provider(delegate);
  }

  private static final class Builder implements AppComponent.Builder {
    private AndroidSystemServices androidSystemServices;

    @Override
    public Builder androidSystemServices(AndroidSystemServices androidSystemServices) {
      this.androidSystemServices = Preconditions.checkNotNull(androidSystemServices);
      return this;
    }

    /**
     * Not needed by the graph: the foreground component is built from this one's
     * ForegroundDependencies (getCrashReporter), after it.
     */
    @Override
    public Builder foregroundServiceInjector(ForegroundServiceInjector foregroundServiceInjector) {
      Preconditions.checkNotNull(foregroundServiceInjector);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(androidSystemServices, AndroidSystemServices.class);
      return new AppComponentImpl(androidSystemServices, new NetworkModule());
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<PackageManager> packageManagerProvider;
    private final Provider<AccessibilityManager> accessibilityManagerProvider;
    private final Provider<AlarmManager> alarmManagerProvider;
    private final Provider<ConnectivityManager> connectivityManagerProvider;

    private final Provider<LogcatLogger> logcatLoggerProvider;
    private final Provider<FileLogger> fileLoggerProvider;
    private final Provider<ErrorLogger> errorLoggerProvider;
    private final Provider<LoggerAdapter> loggerAdapterProvider;
    private final Provider<RequestLogger> requestLoggerProvider;

    private final Provider<DeviceIdProvider> deviceIdProvider;
    private final Provider<AppUtils> appUtilsProvider;
    private final Provider<Flavorable> flavorableProvider;
    private final Provider<SdkManager> sdkManagerProvider;
    private final Provider<LicenseManager> licenseManagerProvider;
    private final Provider<ConnectivityChecker> connectivityCheckerProvider;
    private final Provider<DeviceLocale> deviceLocaleProvider;
    private final Provider<DynamicUrlProvider> dynamicUrlProvider;
    private final Provider<BaseUrlConfig> baseUrlConfigProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<InstallReferrerManager> installReferrerManagerProvider;
    private final Provider<InstalledAppsHelper> installedAppsHelperProvider;
    private final Provider<ApkDbHelper> apkDbHelperProvider;
    private final Provider<OnpEventsPublisher> onpEventsPublisherProvider;
    private final Provider<SafelyVpnPermissionPreparer> safelyVpnPermissionPreparerProvider;
    private final Provider<BlockedCategoryPrefs> blockedCategoryPrefsProvider;

    private final Provider<TrustManager[]> trustManagersProvider;
    private final Provider<SSLSocketFactory> sslSocketFactoryProvider;
    private final Provider<Interceptor> interceptorProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<LicenseApi> licenseApiProvider;
    private final Provider<ErrorConverter> errorConverterProvider;
    private final Provider<AppEventDB> appEventDbProvider;

    private final Provider<LicenseActivationClient> licenseActivationClientProvider;
    private final Provider<LicenseFetcher> licenseFetcherProvider;
    private final Provider<RegistrationManager> registrationManagerProvider;
    private final Provider<ZaOnpAdapter> zaOnpAdapterProvider;
    private final Provider<UrlFilteringManager> urlFilteringManagerProvider;
    private final Provider<LinkScanningManager> linkScanningManagerProvider;
    private final Provider<AppsStore> appsStoreProvider;
    private final Provider<CrashHandler> crashHandlerProvider;
    private final Provider<AlertedAppsStore> alertedAppsStoreProvider;
    private final Provider<EventDatabase> eventDatabaseProvider;
    private final Provider<ZaNotificationManager> zaNotificationManagerProvider;
    private final Provider<ForegroundNotificationHelper> foregroundNotificationHelperProvider;
    private final Provider<ForegroundObserver> foregroundObserverProvider;
    private final Provider<RootChecker> rootCheckerProvider;
    private final Provider<DeviceSettingsChecker> deviceSettingsCheckerProvider;
    private final Provider<MitmDetector> mitmDetectorProvider;
    private final Provider<List<ContextListener>> contextListenersProvider;
    private final Provider<BackgroundScanScheduler> backgroundScanSchedulerProvider;
    private final Provider<WeeklySummaryManager> weeklySummaryManagerProvider;
    private final Provider<NotificationUpdater> notificationUpdaterProvider;
    private final Provider<NetworkChangeHandler> networkChangeHandlerProvider;
    private final Provider<NetworkChangeCallback> networkChangeCallbackProvider;
    private final Provider<LaunchServices> launchServicesProvider;
    private final Provider<AppThreatScanner> appThreatScannerProvider;
    private final Provider<LogMetadataWriter> logMetadataWriterProvider;
    private final Provider<LogCollector> logCollectorProvider;
    private final Provider<AppMigrator> appMigratorProvider;
    private final Provider<LaunchRouter> launchRouterProvider;
    private final Provider<PhoneNumberHelper> phoneNumberHelperProvider;

    AppComponentImpl(AndroidSystemServices androidSystemServices, NetworkModule networkModule) {
      contextProvider = ContextProvider.create(androidSystemServices);
      sharedPreferencesProvider = SharedPreferencesProvider.create(androidSystemServices);
      packageManagerProvider = PackageManagerProvider.create(androidSystemServices);
      accessibilityManagerProvider = new AccessibilityManagerProvider(androidSystemServices);
      alarmManagerProvider = AlarmManagerProvider.create(androidSystemServices);
      connectivityManagerProvider = ConnectivityManagerProvider.create(androidSystemServices);

      logcatLoggerProvider = singleton(LogcatLogger::new);
      fileLoggerProvider = singleton(() -> new FileLogger(contextProvider.get()));
      errorLoggerProvider = singleton(ErrorLogger::new);
      loggerAdapterProvider = singleton(LoggerAdapterProvider.getInstance());
      requestLoggerProvider = singleton(RequestLoggerFactory.create(contextProvider));

      deviceIdProvider = singleton(DeviceIdProvider_Factory.create(factory(contextProvider)));
      appUtilsProvider = singleton(AppUtilsFactory.create(factory(contextProvider),
          factory(sharedPreferencesProvider), factory(deviceIdProvider)));
      flavorableProvider = singleton(ZaApiFactory.create(appUtilsProvider)::get);
      sdkManagerProvider = singleton(SdkManagerFactory.create(contextProvider,
          sharedPreferencesProvider, appUtilsProvider, errorLoggerProvider));
      licenseManagerProvider = singleton(LicenseManager_Factory.create(
          factory(sharedPreferencesProvider), factory(sdkManagerProvider), factory(deviceIdProvider)));
      connectivityCheckerProvider = singleton(ConnectivityCheckerProvider.of(connectivityManagerProvider));
      deviceLocaleProvider = singleton(LocalizationUtilsFactory.create(contextProvider));
      dynamicUrlProvider = singleton(DynamicUrlProviderFactory.create(deviceLocaleProvider));
      baseUrlConfigProvider = singleton(BaseUrlConfigFactory.create(sharedPreferencesProvider));
      analyticsTrackerProvider = singleton(FirebaseAnalyticsTrackerFactory.create(contextProvider)::get);
      installReferrerManagerProvider = singleton(InstallReferrerManagerFactory.create(contextProvider,
          sharedPreferencesProvider));
      installedAppsHelperProvider = singleton(InstalledAppsHelperFactory.create(packageManagerProvider));
      apkDbHelperProvider = singleton(ApkDbHelperFactory.create(contextProvider));
      onpEventsPublisherProvider = singleton(OnpEventsPublisherProvider.getInstance());
      safelyVpnPermissionPreparerProvider = singleton(
          SafelyVpnPermissionPreparerProvider.create(appUtilsProvider));
      blockedCategoryPrefsProvider = singleton(BlockedCategoryPrefsFactory.create(sharedPreferencesProvider,
          flavorableProvider));

      trustManagersProvider = singleton(TrustManagerFactory2.create(networkModule));
      sslSocketFactoryProvider = singleton(SslSocketFactoryFactory.create(networkModule,
          trustManagersProvider));
      interceptorProvider = singleton(ApiClientFactory.create(networkModule, requestLoggerProvider));
      okHttpClientProvider = singleton(OkHttpClientFactory.create(networkModule, interceptorProvider,
          sslSocketFactoryProvider, trustManagersProvider));
      retrofitProvider = singleton(() -> Preconditions.checkNotNullFromProvides(
          networkModule.createRetrofit(okHttpClientProvider.get(), baseUrlConfigProvider.get())));
      licenseApiProvider = singleton(ServiceFactory.create(networkModule, retrofitProvider));
      errorConverterProvider = singleton(ServiceProviderFactory.create(networkModule, retrofitProvider));
      appEventDbProvider = singleton(AppEventDbFactory.create(networkModule, contextProvider));

      licenseActivationClientProvider = singleton(() -> new LicenseActivationClient(licenseApiProvider.get(),
          errorConverterProvider.get(), licenseManagerProvider.get(), deviceIdProvider.get(), appUtilsProvider.get()));
      licenseFetcherProvider = singleton(() -> new LicenseFetcher(licenseActivationClientProvider.get()));
      registrationManagerProvider = singleton(SecurityManagerFactory.create(licenseManagerProvider,
          licenseActivationClientProvider, licenseFetcherProvider, installReferrerManagerProvider));
      linkScanningManagerProvider = singleton(() -> new LinkScanningManager(contextProvider.get()));
      appsStoreProvider = singleton(() -> new AppsStore(sdkManagerProvider.get()));
      crashHandlerProvider = singleton(CrashHandler::new);
      alertedAppsStoreProvider = singleton(AlertedAppsStore_Factory.create(factory(appsStoreProvider),
          factory(contextProvider), factory(sdkManagerProvider)));
      eventDatabaseProvider = singleton(EventDatabaseFactory.create(contextProvider,
          installedAppsHelperProvider, alertedAppsStoreProvider, appEventDbProvider));
      zaNotificationManagerProvider = singleton(ZaNotificationManagerFactory.create(contextProvider,
          licenseManagerProvider, appUtilsProvider, flavorableProvider));
      foregroundNotificationHelperProvider = singleton(() -> networkModule.createScanner(
          contextProvider.get(), zaNotificationManagerProvider.get(), licenseManagerProvider.get()));
      foregroundObserverProvider = singleton(ForegroundObserver_Factory.create(
          factory(foregroundNotificationHelperProvider)));
      zaOnpAdapterProvider = singleton(() -> new ZaOnpAdapter(contextProvider.get()));
      urlFilteringManagerProvider = singleton(() -> new UrlFilteringManager(contextProvider.get(),
          flavorableProvider.get(), sharedPreferencesProvider.get(), licenseManagerProvider.get(),
          safelyVpnPermissionPreparerProvider.get(), zaNotificationManagerProvider.get(),
          eventDatabaseProvider.get(), blockedCategoryPrefsProvider.get(), foregroundObserverProvider.get(),
          onpEventsPublisherProvider.get(), zaOnpAdapterProvider.get()));
      rootCheckerProvider = singleton(RootCheckerFactory.create(contextProvider, sharedPreferencesProvider,
          sdkManagerProvider, zaNotificationManagerProvider, eventDatabaseProvider, errorLoggerProvider));
      deviceSettingsCheckerProvider = singleton(DeviceSettingsCheckerFactory.create(
          sharedPreferencesProvider, sdkManagerProvider, eventDatabaseProvider, errorLoggerProvider));
      mitmDetectorProvider = singleton(MitmDetectorFactory.create(contextProvider, sdkManagerProvider,
          eventDatabaseProvider, connectivityCheckerProvider, crashHandlerProvider, appsStoreProvider,
          zaNotificationManagerProvider));
      contextListenersProvider = singleton(() -> networkModule.createServiceList(
          mitmDetectorProvider.get(), sdkManagerProvider.get()));
      backgroundScanSchedulerProvider = singleton(BackgroundScanSchedulerFactory.create(
          factory(contextProvider), factory(sharedPreferencesProvider), factory(alarmManagerProvider),
          factory(contextListenersProvider)));
      weeklySummaryManagerProvider = singleton(WeeklySummaryManagerFactory.create(
          sharedPreferencesProvider, contextProvider, zaNotificationManagerProvider));
      notificationUpdaterProvider = singleton(() -> new NotificationUpdater(contextProvider.get(),
          appUtilsProvider.get(), rootCheckerProvider.get(), appsStoreProvider.get(),
          weeklySummaryManagerProvider.get(), installedAppsHelperProvider.get(), urlFilteringManagerProvider.get(),
          zaNotificationManagerProvider.get(), mitmDetectorProvider.get()));
      networkChangeHandlerProvider = singleton(NetworkChangeHandlerFactory.create(
          connectivityCheckerProvider, zaNotificationManagerProvider));
      networkChangeCallbackProvider = singleton(NetworkChangeCallbackFactory.create(
          connectivityManagerProvider, connectivityCheckerProvider, networkChangeHandlerProvider));
      launchServicesProvider = singleton(app.zalnodex.ServiceFactory.create(
          backgroundScanSchedulerProvider, sdkManagerProvider, urlFilteringManagerProvider,
          notificationUpdaterProvider, networkChangeCallbackProvider, foregroundNotificationHelperProvider));
      appThreatScannerProvider = singleton(AppThreatScannerFactory.create(contextProvider,
          sharedPreferencesProvider, packageManagerProvider, zaNotificationManagerProvider, sdkManagerProvider,
          appsStoreProvider, alertedAppsStoreProvider, installedAppsHelperProvider, apkDbHelperProvider,
          eventDatabaseProvider, foregroundObserverProvider, errorLoggerProvider));
      logMetadataWriterProvider = singleton(ReporterFactory.create(contextProvider, sdkManagerProvider,
          urlFilteringManagerProvider, appThreatScannerProvider, rootCheckerProvider, deviceSettingsCheckerProvider,
          backgroundScanSchedulerProvider, licenseManagerProvider, mitmDetectorProvider, dynamicUrlProvider));
      logCollectorProvider = singleton(LogCollectorFactory.create(contextProvider, logcatLoggerProvider,
          fileLoggerProvider, logMetadataWriterProvider, requestLoggerProvider, urlFilteringManagerProvider));
      appMigratorProvider = () -> new AppMigrator(contextProvider.get(), appUtilsProvider.get(),
          sharedPreferencesProvider.get(), urlFilteringManagerProvider.get());
      phoneNumberHelperProvider = singleton(() -> new PhoneNumberHelper(contextProvider.get()));
      launchRouterProvider = LaunchRouterFactory.create(contextProvider, appUtilsProvider, licenseManagerProvider,
          flavorableProvider);
    }

    @Override
    public ForegroundDependencies getCrashReporter() {
      return foregroundNotificationHelperProvider::get;
    }

    @Override
    public void injectZaApplication(ZaApplication instance) {
      // The file and logcat loggers install themselves into the log dispatcher when built.
      logcatLoggerProvider.get();
      fileLoggerProvider.get();
      ZaApplicationInjector.injectSettings(instance, sharedPreferencesProvider.get());
      ZaApplicationInjector.injectLicenseUtils(instance, licenseManagerProvider.get());
      ZaApplicationInjector.injectConfigManager(instance, launchServicesProvider.get());
      ZaApplicationInjector.injectEventTracker(instance, installReferrerManagerProvider.get());
      ZaApplicationInjector.injectUtils(instance, appUtilsProvider.get());
      ZaApplicationInjector.injectDataStore(instance, licenseActivationClientProvider.get());
      ZaApplicationInjector.injectUrlFilteringManager(instance, urlFilteringManagerProvider.get());
      ZaApplicationInjector.injectService(instance, eventDatabaseProvider.get());
      ZaApplicationInjector.injectAppStatus(instance, appMigratorProvider.get());
      ZaApplicationInjector.injectStateHolder(instance, foregroundObserverProvider.get());
      ZaApplicationInjector.injectNotificationHelper(instance, linkScanningManagerProvider.get());
      ZaApplicationInjector.injectAnalyticsClient(instance, logCollectorProvider.get());
      ZaApplicationInjector.injectAnalytics(instance, loggerAdapterProvider.get());
    }

    @Override
    public void injectSplashActivity(SplashActivity instance) {
      instance.launchRouter = launchRouterProvider.get();
    }

    @Override
    public void injectAboutViewModel(AboutViewModel instance) {
      instance.utils = appUtilsProvider.get();
      instance.licenseUtils = licenseManagerProvider.get();
      instance.urlFilteringManager = urlFilteringManagerProvider.get();
      instance.sdkClientWrapper = sdkManagerProvider.get();
      instance.zaUrlUtils = baseUrlConfigProvider.get();
    }

    @Override
    public void injectActivationCodeViewModel(ActivationCodeViewModel instance) {
      instance.registrationManager = registrationManagerProvider.get();
      instance.installReferrerManager = installReferrerManagerProvider.get();
      instance.sharedPreferences = sharedPreferencesProvider.get();
      instance.licenseRestClientUsage = licenseActivationClientProvider.get();
      instance.userUrlProvider = dynamicUrlProvider.get();
      FieldInjectors.injectZaLocalizationUtils(instance, deviceLocaleProvider.get());
    }

    @Override
    public void injectAppInstallationChangeReceiver(AppInstallationChangeReceiver instance) {
      AppInstallationReceiverInjector.setEventBus(instance, zaNotificationManagerProvider.get());
      AppInstallationReceiverInjector.setLicenseChecker(instance, licenseManagerProvider.get());
      AppInstallationReceiverInjector.setScanScheduler(instance, eventDatabaseProvider.get());
      AppInstallationReceiverInjector.setAppRepository(instance, installedAppsHelperProvider.get());
      AppInstallationReceiverInjector.setAlertStore(instance, alertedAppsStoreProvider.get());
      AppInstallationReceiverInjector.setAppsStore(instance, appsStoreProvider.get());
      AppInstallationReceiverInjector.setAppEventDb(instance, appEventDbProvider.get());
    }

    @Override
    public void injectAppsPermissionsOverviewViewModel(AppsPermissionsOverviewViewModel instance) {
      AppsPermOverviewStateSetter.setPackageManager(instance, packageManagerProvider.get());
      instance.accessibilityManager = accessibilityManagerProvider.get();
    }

    @Override
    public void injectAppsViewModel(AppsViewModel instance) {
      instance.dataSource = apkDbHelperProvider.get();
      instance.apkUtils = installedAppsHelperProvider.get();
      instance.threatFactorUtils = appsStoreProvider.get();
      instance.appThreatManager = appThreatScannerProvider.get();
    }

    @Override
    public void injectBackgroundScanAlarmReceiver(BackgroundScanAlarmReceiver instance) {
      BackgroundScanReceiverInjector.injectPreferences(instance, sharedPreferencesProvider.get());
      BackgroundScanReceiverInjector.injectEventSink(instance, eventDatabaseProvider.get());
      BackgroundScanReceiverInjector.injectRepository(instance, licenseActivationClientProvider.get());
      BackgroundScanReceiverInjector.injectUrlFilteringManager(instance, urlFilteringManagerProvider.get());
      BackgroundScanReceiverInjector.injectListener(instance, licenseManagerProvider.get());
    }

    @Override
    public void injectBlockedCategoriesChooserViewModel(BlockedCategoriesChooserViewModel instance) {
      instance.preferences = sharedPreferencesProvider.get();
      instance.categoryKeys = blockedCategoryPrefsProvider.get();
      instance.urlFilteringManager = urlFilteringManagerProvider.get();
    }

    @Override
    public void injectDeviceSecurityViewModel(DeviceSecurityViewModel instance) {
      DeviceSecurityInjector.setRootChecker(instance, rootCheckerProvider.get());
      DeviceSecurityInjector.setUtils(instance, appUtilsProvider.get());
    }

    @Override
    public void injectEmailRegistrationViewModel(EmailRegistrationViewModel instance) {
      instance.licenseActivationClient = licenseActivationClientProvider.get();
      instance.connectivityChecker = connectivityCheckerProvider.get();
      instance.appUtils = appUtilsProvider.get();
    }

    @Override
    public void injectFeedbackViewModel(FeedbackViewModel instance) {
    }

    @Override
    public void injectHistoryViewModel(HistoryViewModel instance) {
      HistoryStateSetters.setEventDatabase(instance, eventDatabaseProvider.get());
      HistoryStateSetters.setUrlFilteringManager(instance, urlFilteringManagerProvider.get());
      HistoryStateSetters.setAnalyticsTracker(instance, analyticsTrackerProvider.get());
    }

    @Override
    public void injectLinkScanningReceiverActivity(LinkScanningReceiverActivity instance) {
      instance.analytics = analyticsTrackerProvider.get();
      instance.licenseUtils = licenseManagerProvider.get();
    }

    @Override
    public void injectLinkScanningViewModel(LinkScanningViewModel instance) {
      instance.analytics = analyticsTrackerProvider.get();
      instance.networkUtils = connectivityCheckerProvider.get();
      instance.urlFilteringManager = urlFilteringManagerProvider.get();
    }

    @Override
    public void injectMainNavViewModel(MainNavViewModel instance) {
      MainNavStateSetters.setDialogHandler(instance, appUtilsProvider.get());
      MainNavStateSetters.setNavigator(instance, dynamicUrlProvider.get());
    }

    @Override
    public void injectMainScreenViewModel(MainScreenViewModel instance) {
      ServiceMembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
      ServiceMembersInjector.injectDatabase(instance, appUtilsProvider.get());
      ServiceMembersInjector.injectEvents(instance, sdkManagerProvider.get());
      ServiceMembersInjector.injectAnalytics(instance, appsStoreProvider.get());
      ServiceMembersInjector.injectUrlFilter(instance, onpEventsPublisherProvider.get());
      ServiceMembersInjector.injectNotifications(instance, connectivityCheckerProvider.get());
      ServiceMembersInjector.injectReports(instance, mitmDetectorProvider.get());
      ServiceMembersInjector.injectApps(instance, appThreatScannerProvider.get());
      ServiceMembersInjector.injectCallbacks(instance, rootCheckerProvider.get());
      ServiceMembersInjector.injectSettings(instance, deviceSettingsCheckerProvider.get());
      ServiceMembersInjector.injectStatus(instance, eventDatabaseProvider.get());
      instance.urlFilteringManager = urlFilteringManagerProvider.get();
    }

    @Override
    public void injectNetworkScanReceiver(NetworkScanReceiver instance) {
      ScanReceiverInjector.injectDetector(instance, mitmDetectorProvider.get());
    }

    @Override
    public void injectNotificationDeletedReceiver(NotificationDeletedReceiver instance) {
      instance.sharedPreferences = sharedPreferencesProvider.get();
    }

    @Override
    public void injectOnBoardingActivity(OnBoardingActivity instance) {
      instance.activityNavigator = launchRouterProvider.get();
    }

    @Override
    public void injectOnBoardingViewModel(OnBoardingViewModel instance) {
      instance.sharedPreferences = sharedPreferencesProvider.get();
      instance.launchServices = launchServicesProvider.get();
      instance.linkScanningManager = linkScanningManagerProvider.get();
      instance.sdkClientWrapper = sdkManagerProvider.get();
      instance.settingsHelper = appUtilsProvider.get();
      instance.urlFilteringManager = urlFilteringManagerProvider.get();
      instance.zaForegroundHandler = foregroundNotificationHelperProvider.get();
    }

    @Override
    public void injectParentBlockedCategoriesViewModel(ParentBlockedCategoriesViewModel instance) {
      instance.blockCategoryUtils = blockedCategoryPrefsProvider.get();
      instance.urlFilteringManager = urlFilteringManagerProvider.get();
    }

    @Override
    public void injectPartnerRegistrationViewModel(PartnerRegistrationViewModel instance) {
      ViewModelSetters.setNavigator(instance, registrationManagerProvider.get());
      ViewModelSetters.setErrorHandler(instance, appUtilsProvider.get());
      ViewModelSetters.setEventSink(instance, connectivityCheckerProvider.get());
    }

    @Override
    public void injectRegistrationViewModel(ActivationViewModel instance) {
      instance.flavorable = flavorableProvider.get();
      instance.installReferrerManager = installReferrerManagerProvider.get();
      instance.licenseManager = licenseManagerProvider.get();
      instance.launchRouter = launchRouterProvider.get();
      instance.registrationManager = registrationManagerProvider.get();
      instance.sharedPreferences = sharedPreferencesProvider.get();
      instance.dynamicUrlProvider = dynamicUrlProvider.get();
      instance.appUtils = appUtilsProvider.get();
    }

    @Override
    public void injectSdkStatusChangeReceiver(SdkStatusChangeReceiver instance) {
      AppStateSetters.setStore(instance, licenseManagerProvider.get());
      AppStateSetters.setPreferences(instance, sharedPreferencesProvider.get());
      AppStateSetters.setConfig(instance, alertedAppsStoreProvider.get());
    }

    @Override
    public void injectSendLogsViewModel(SendLogsViewModel instance) {
      instance.utils = appUtilsProvider.get();
      instance.zaLogsManager = logCollectorProvider.get();
    }

    @Override
    public void injectSettingsScreenViewModel(SettingsScreenViewModel instance) {
      instance.urlFilteringManager = urlFilteringManagerProvider.get();
      instance.summaryManager = weeklySummaryManagerProvider.get();
      instance.backgroundScanAlarmManager = backgroundScanSchedulerProvider.get();
      instance.licenseUtils = licenseManagerProvider.get();
      instance.sp = sharedPreferencesProvider.get();
      instance.tracker = analyticsTrackerProvider.get();
      instance.utils = appUtilsProvider.get();
      instance.zaNotificationManager = zaNotificationManagerProvider.get();
    }

    @Override
    public void injectSmsRegistrationViewModel(SmsRegistrationViewModel instance) {
      SmsViewModelSetters.setLicenseApi(instance, licenseApiProvider.get());
      SmsViewModelSetters.setDeviceIdGenerator(instance, deviceIdProvider.get());
      SmsViewModelSetters.setLicenseUtils(instance, licenseManagerProvider.get());
      SmsViewModelSetters.setUserAgentProvider(instance, appUtilsProvider.get());
      SmsViewModelSetters.setNetworkUtils(instance, connectivityCheckerProvider.get());
      SmsViewModelSetters.setErrorConverter(instance, errorConverterProvider.get());
      SmsViewModelSetters.setLocalizationUtils(instance, deviceLocaleProvider.get());
      SmsViewModelSetters.setUserUrlProvider(instance, dynamicUrlProvider.get());
      instance.zaPhoneNumberUtils = phoneNumberHelperProvider.get();
    }

    @Override
    public void injectStatusChangeReceiver(StatusChangeReceiver instance) {
      StatusChangeReceiverInjector.setEventBus(instance, zaNotificationManagerProvider.get());
      StatusChangeReceiverInjector.setForegroundState(instance, foregroundObserverProvider.get());
      StatusChangeReceiverInjector.setStateMonitor(instance, flavorableProvider.get());
      StatusChangeReceiverInjector.setAlertStore(instance, alertedAppsStoreProvider.get());
      StatusChangeReceiverInjector.setScanScheduler(instance, eventDatabaseProvider.get());
      StatusChangeReceiverInjector.setAppsStore(instance, appsStoreProvider.get());
      StatusChangeReceiverInjector.setAppRepository(instance, installedAppsHelperProvider.get());
    }

    @Override
    public void injectSubscriptionExpiredViewModel(SubscriptionExpiredViewModel instance) {
      ActivationStateSetters.setPrimaryData(instance, licenseManagerProvider.get());
      ActivationStateSetters.setSecondaryData(instance, registrationManagerProvider.get());
    }

    @Override
    public void injectSummaryNotificationWorker(SummaryNotificationWorker instance) {
      SummaryNotificationWorkerInjector.injectSettings(instance, licenseManagerProvider.get());
      SummaryNotificationWorkerInjector.injectSummaryManager(instance, weeklySummaryManagerProvider.get());
      SummaryNotificationWorkerInjector.injectNotificationManager(instance, zaNotificationManagerProvider.get());
    }

    @Override
    public void injectThreatStatusManager(ThreatStatusManager instance) {
      ThreatStatusFieldSetters.setFeatureFlags(instance, appUtilsProvider.get());
      ThreatStatusFieldSetters.setAppListManager(instance, appThreatScannerProvider.get());
      ThreatStatusFieldSetters.setLicenseChecker(instance, deviceSettingsCheckerProvider.get());
      ThreatStatusFieldSetters.setDeviceComplianceChecker(instance, rootCheckerProvider.get());
      ThreatStatusFieldSetters.setConnectionStateProvider(instance, safelyVpnPermissionPreparerProvider.get());
      ThreatStatusFieldSetters.setUrlFilteringManager(instance, urlFilteringManagerProvider.get());
    }

    @Override
    public void injectWebScreenViewModel(WebScreenViewModel instance) {
      UrlFilteringSetters.setUrlFilteringManager(instance, urlFilteringManagerProvider.get());
      UrlFilteringSetters.setSafelyVpnPermissionPreparer(instance, safelyVpnPermissionPreparerProvider.get());
      UrlFilteringSetters.setFlavorApi(instance, flavorableProvider.get());
      UrlFilteringSetters.setOnpEventsPublisher(instance, onpEventsPublisherProvider.get());
      UrlFilteringSetters.setUserUrlProvider(instance, dynamicUrlProvider.get());
    }

    @Override
    public void injectNetworkCategoryViewModel(NetworkCategoryViewModel instance) {
      instance.threatFactorUtils = appsStoreProvider.get();
      instance.mitmManager = mitmDetectorProvider.get();
      instance.networkUtils = connectivityCheckerProvider.get();
    }

    @Override
    public void injectEvent(SubscriptionViewModel instance) {
      instance.tracker = analyticsTrackerProvider.get();
      instance.licenseRestClientUsage = licenseActivationClientProvider.get();
      instance.deviceIdGenerator = deviceIdProvider.get();
      instance.billingClient = new PlayBillingGateway(listener -> new UnpaidBillingClient(listener), 15_000L);
    }
  }
}
