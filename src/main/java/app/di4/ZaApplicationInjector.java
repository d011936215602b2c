package app.di4;

import android.content.SharedPreferences;

import app.core.AppMigrator;
import app.core.AppUtils;
import app.core.ForegroundObserver;
import app.core.LicenseManager;
import app.account.signup.LicenseActivationClient;
import app.zalnodex.LaunchServices;
import app.linkscanning.LinkScanningManager;
import app.logging.LogCollector;
import app.logging.LoggerAdapter;
import app.registration.InstallReferrerManager;
import app.storage.EventDatabase;

import com.velrino.zonealarm.mobilesecurity.ZaApplication;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;

/**
 * Setters for injecting fields into ZaApplication.
 */
public final class ZaApplicationInjector {
  /**
   * Entry point for setting injected fields directly.
   */
  public static void injectService(final ZaApplication instance, final EventDatabase service) {
    // Each setter here writes one field directly, with no null check and no required order.
    // Calling one again replaces the earlier value.
    instance.eventDBHandler = service;
  }

  /**
   * Entry point for setting injected fields directly.
   */
  public static void injectStateHolder(final ZaApplication instance,
      final ForegroundObserver stateHolder) {
    instance.foregroundObserver = stateHolder;
  }

  /**
   * Entry point for setting injected fields directly.
   */
  public static void injectEventTracker(final ZaApplication instance,
      final InstallReferrerManager eventTracker) {
    // The field name differs from the parameter name: this sets installReferrerManager.
    instance.installReferrerManager = eventTracker;
  }

  /**
   * Entry point for setting injected fields directly.
   */
  public static void injectConfigManager(final ZaApplication instance,
      final LaunchServices configManager) {
    // Sets launchServices, despite the configManager parameter name.
    instance.launchServices = configManager;
  }

  /**
   * Entry point for setting injected fields directly.
   */
  public static void injectDataStore(final ZaApplication instance,
      final LicenseActivationClient dataStore) {
    // Sets licenseRestClientUsage from a LicenseActivationClient.
    instance.licenseRestClientUsage = dataStore;
  }

  /**
   * Entry point for setting injected fields directly.
   */
  public static void injectLicenseUtils(final ZaApplication instance,
      final LicenseManager licenseUtils) {
    instance.licenseUtils = licenseUtils;
  }

  /**
   * Entry point for setting injected fields directly.
   */
  public static void injectNotificationHelper(final ZaApplication instance,
      final LinkScanningManager notificationHelper) {
    // Sets linkScanningManager, despite the notificationHelper parameter name.
    instance.linkScanningManager = notificationHelper;
  }

  /**
   * Entry point for setting injected fields directly.
   */
  public static void injectAnalytics(final ZaApplication instance, final LoggerAdapter analytics) {
    // Sets sharedLogCallback from a LoggerAdapter.
    instance.sharedLogCallback = analytics;
  }

  /**
   * Entry point for setting injected fields directly.
   */
  public static void injectSettings(final ZaApplication instance, final SharedPreferences settings) {
    instance.sp = settings;
  }

  /**
   * Entry point for setting injected fields directly.
   */
  public static void injectUrlFilteringManager(final ZaApplication instance,
      final UrlFilteringManager urlFilteringManager) {
    instance.urlFilteringManager = urlFilteringManager;
  }

  /**
   * Entry point for setting injected fields directly.
   */
  public static void injectUtils(final ZaApplication instance, final AppUtils utils) {
    instance.utils = utils;
  }

  /**
   * Entry point for setting injected fields directly.
   */
  public static void injectAnalyticsClient(final ZaApplication instance,
      final LogCollector analyticsClient) {
    // Sets zaLogsManager from a LogCollector.
    instance.zaLogsManager = analyticsClient;
  }

  /**
   * Entry point for setting injected fields directly.
   */
  public static void injectAppStatus(final ZaApplication instance, final AppMigrator appStatus) {
    // Sets zaMigrationsHandler from an AppMigrator.
    instance.zaMigrationsHandler = appStatus;
  }
}
