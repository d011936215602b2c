/*
 * Declares six notification-related hooks with no implementation here. They cover charger
 * connection, app installation status, an app entering fast analysis, app list results for a
 * source type and a per-package report, plus a query returning a set of strings.
 */
package com.gallarix.core.common.utils;

import com.gallarix.core.app_manager.AndroidAppsWrapper;

import java.util.List;
import java.util.Set;

import apps.AndroidApp;

public interface INotificationHelperUtil {
  void onBatteryChargerConnected();

  void sendAppsInstallationStatus();

  void onAppPassedToFastAnalysis(AndroidApp app);

  void onAppListResult(List<AndroidApp> androidApps, AndroidAppsWrapper srcType);

  void showFullAppReportNotificationIfNeeded(String androidPackage, boolean force);

  Set<String> getNotificationChannelsToBlock();
}
