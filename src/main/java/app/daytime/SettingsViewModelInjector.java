/*
 * Eight static helpers, each writing one passed-in dependency into the matching field of a
 * SettingsScreenViewModel. The class keeps no state of its own and assigns directly without null
 * checks, so a null argument is stored as null. Calling a helper again replaces the earlier value.
 * No helper depends on another, so they can run in any order and give the same final object.
 */
package app.daytime;

import app.analytics.AnalyticsTracker;

import android.content.SharedPreferences;

import background.AppNotificationManager;
import app.backgroundscan.BackgroundScanScheduler;

import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;

import app.core.AppUtils;
import app.notifications.WeeklySummaryManager;

import app.core.LicenseManager;

public final class SettingsViewModelInjector {
public static void injectAnalyticsTracker(final SettingsScreenViewModel instance,final AnalyticsTracker analyticsTracker) {
  instance.analyticsTracker=analyticsTracker;
}
public static void injectAppUtils(final SettingsScreenViewModel instance,final AppUtils appUtils) {
  instance.appUtils=appUtils;
}
public static void injectSharedPreferences(final SettingsScreenViewModel instance,final SharedPreferences sharedPreferences) {
  instance.sharedPreferences=sharedPreferences;
}
public static void injectBackgroundScanScheduler(final SettingsScreenViewModel instance,final BackgroundScanScheduler backgroundScanScheduler) {
  instance.backgroundScanScheduler=backgroundScanScheduler;
}
public static void injectLicenseManager(final SettingsScreenViewModel instance,final LicenseManager licenseManager) {
  instance.licenseManager=licenseManager;
}
public static void injectUrlFilteringManager(final SettingsScreenViewModel instance,final UrlFilteringManager urlFilteringManager) {
  instance.urlFilteringManager=urlFilteringManager;
}
public static void injectWeeklySummaryManager(final SettingsScreenViewModel instance,final WeeklySummaryManager weeklySummaryManager) {
  instance.weeklySummaryManager=weeklySummaryManager;
}
public static void injectNotificationManager(final SettingsScreenViewModel instance,final AppNotificationManager notificationManager) {
  instance.notificationManager=notificationManager;
}
}
