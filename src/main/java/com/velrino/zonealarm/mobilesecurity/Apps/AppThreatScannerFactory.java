/*
 * A Dagger-style provider for AppThreatScanner that holds one provider per constructor argument.
 * get() asks each of the twelve providers for a value and passes the values, in constructor order,
 * to newInstance. newInstance builds a fresh scanner, so every get() call returns a new
 * AppThreatScanner. create() is the static entry point that wraps the twelve providers in a
 * factory, and newInstance can also be called directly with ready values.
 */
package com.velrino.zonealarm.mobilesecurity.Apps;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import app.core.AlertedAppsStore;
import app.core.ForegroundObserver;
import app.errors.ErrorLogger;
import app.apps.AppsStore;
import app.notifications.ZaNotificationManager;
import app.security.SdkManager;
import app.storage.ApkDbHelper;
import app.storage.EventDatabase;

import dagger.internal.Provider;

public final class AppThreatScannerFactory implements Provider<AppThreatScanner> {
  /**
   * These fields match the AppThreatScanner constructor parameters one to one, and their order
   * matches the order in which get() reads them.
   */
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<PackageManager> packageManagerProvider;
  private final Provider<ZaNotificationManager> eventDispatcherProvider;
  private final Provider<SdkManager> scanEngineProvider;
  private final Provider<AppsStore> appRepositoryProvider;
  private final Provider<AlertedAppsStore> scanNotifierProvider;
  private final Provider<InstalledAppsHelper> appInfoHelperProvider;
  private final Provider<ApkDbHelper> threatStoreProvider;
  private final Provider<EventDatabase> scanStatusStoreProvider;
  private final Provider<ForegroundObserver> featureFlagsProvider;
  private final Provider<ErrorLogger> errorLoggerProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public AppThreatScannerFactory(Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<ZaNotificationManager> eventDispatcherProvider,
      Provider<SdkManager> scanEngineProvider, Provider<AppsStore> appRepositoryProvider,
      Provider<AlertedAppsStore> scanNotifierProvider,
      Provider<InstalledAppsHelper> appInfoHelperProvider,
      Provider<ApkDbHelper> threatStoreProvider, Provider<EventDatabase> scanStatusStoreProvider,
      Provider<ForegroundObserver> featureFlagsProvider,
      Provider<ErrorLogger> errorLoggerProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.eventDispatcherProvider = eventDispatcherProvider;
    this.scanEngineProvider = scanEngineProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.scanNotifierProvider = scanNotifierProvider;
    this.appInfoHelperProvider = appInfoHelperProvider;
    this.threatStoreProvider = threatStoreProvider;
    this.scanStatusStoreProvider = scanStatusStoreProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.errorLoggerProvider = errorLoggerProvider;
  }

  @Override
  public AppThreatScanner get() {
    // Each provider's get() is called once per factory get(), in the order shown, so any side
    // effects in the providers happen in that order.
    return newInstance(contextProvider.get(), preferencesProvider.get(),
        packageManagerProvider.get(), eventDispatcherProvider.get(), scanEngineProvider.get(),
        appRepositoryProvider.get(), scanNotifierProvider.get(), appInfoHelperProvider.get(),
        threatStoreProvider.get(), scanStatusStoreProvider.get(), featureFlagsProvider.get(),
        errorLoggerProvider.get());
  }

  /**
   * Works the same as the constructor. Each parameter has a distinct type, so passing arguments in
   * the wrong order fails to compile.
   */
  public static AppThreatScannerFactory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<ZaNotificationManager> eventDispatcherProvider,
      Provider<SdkManager> scanEngineProvider, Provider<AppsStore> appRepositoryProvider,
      Provider<AlertedAppsStore> scanNotifierProvider,
      Provider<InstalledAppsHelper> appInfoHelperProvider,
      Provider<ApkDbHelper> threatStoreProvider, Provider<EventDatabase> scanStatusStoreProvider,
      Provider<ForegroundObserver> featureFlagsProvider,
      Provider<ErrorLogger> errorLoggerProvider) {
    return new AppThreatScannerFactory(contextProvider, preferencesProvider,
        packageManagerProvider, eventDispatcherProvider, scanEngineProvider,
        appRepositoryProvider, scanNotifierProvider, appInfoHelperProvider,
        threatStoreProvider, scanStatusStoreProvider, featureFlagsProvider, errorLoggerProvider);
  }

  /**
   * Lives in the scanner's package, which lets it call the protected constructor. It passes the
   * values through unchanged and does not check them for null.
   */
  public static AppThreatScanner newInstance(Context context, SharedPreferences preferences,
      PackageManager packageManager, ZaNotificationManager eventDispatcher,
      SdkManager scanEngine, AppsStore appRepository, AlertedAppsStore scanNotifier,
      InstalledAppsHelper appInfoHelper, ApkDbHelper threatStore,
      EventDatabase scanStatusStore, ForegroundObserver featureFlags,
      ErrorLogger errorLogger) {
    return new AppThreatScanner(context, preferences, packageManager, eventDispatcher,
        scanEngine, appRepository, scanNotifier, appInfoHelper,
        threatStore, scanStatusStore, featureFlags, errorLogger);
  }
}
