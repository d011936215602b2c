/*
 * Runs a ROOT scan through the SDK from SdkManager, stores whether a rooted or jailbroken device
 * was found, and exposes that flag for checks and status reports. scan schedules the scan with a
 * RootScanCallback, and the result goes through onScanFinished to handleScanResult. On success the
 * flag is committed to SharedPreferences, a RootNotification(1) is posted and the change is logged
 * to the EventDatabase; only then is the caller's ErrorCallback given the status. scanIfAllowed
 * posts the same notification, on a new thread when called from the main thread.
 */
package app.security.root;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import app.obvetro.ErrorCallback;
import app.prefs.PrefKeys;
import app.diagnostics.ReportBuilder;
import app.diagnostics.ReportSection;
import app.errors.ErrorLogger;
import app.log.Logger;
import app.notifications.ZaNotificationManager;
import app.notifications.RootNotification;
import app.protect.AppFinding;
import app.protect.AppRisk;
import app.protect.RiskType;
import app.protect.api.ScanResult;
import app.protect.api.ScanType;
import app.security.SdkManager;
import app.storage.EventDatabase;
import app.core.AppUtils;

public class RootChecker {
  private final Context context;
  private final SharedPreferences prefs;
  private final SdkManager scanner;
  private final ZaNotificationManager eventBus;
  private final EventDatabase reporter;
  private final ErrorLogger errorLogger;

  public RootChecker(Context context, SharedPreferences prefs, SdkManager scanner, ZaNotificationManager eventBus, EventDatabase reporter, ErrorLogger errorLogger) {
    this.context = context;
    this.prefs = prefs;
    this.scanner = scanner;
    this.eventBus = eventBus;
    this.reporter = reporter;
    this.errorLogger = errorLogger;
  }

  public static void onScanFinished(RootChecker rootChecker, ErrorCallback errorCallback, List list) {
    // Only the first element is read; an empty list throws IndexOutOfBoundsException.
    ScanResult scanResult = (ScanResult) list.get(0);
    ScanResult.ScanStatus status = scanResult.getStatus();
    Logger.log("Finished scanning root (status: " + status + ")");
    rootChecker.handleScanResult(scanResult);
    // The callback gets the status even when it was not SUCCESS or handling the result failed.
    if (errorCallback != null) {
      errorCallback.onEvent(status);
    }
  }

  public static void onMuteTask(RootChecker rootChecker) {
    rootChecker.muteVulnerability();
  }

  /**
   * Returns true at the first ROOT risk with a JAILBROKEN_ROOTED finding; risks of other types are
   * skipped.
   */
  private boolean hasJailbrokenRoot(List<AppRisk> list) {
    for (AppRisk risk : list) {
      if (risk.metadata.type == RiskType.ROOT) {
        for (AppFinding finding : risk.findings) {
          if ("JAILBROKEN_ROOTED".equals(finding.action.id)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  private void muteVulnerability() {
    Logger.log("Mute root vulnerability");
    this.eventBus.handleAction(new RootNotification(1));
  }

  private void handleScanResult(ScanResult scanResult) {
    // A failed scan returns here and leaves the stored flag as it was.
    if (scanResult.getStatus() != ScanResult.ScanStatus.SUCCESS) {
      Logger.log("Failed to scan root. Reason: " + scanResult);
      return;
    }
    try {
      boolean rooted = hasJailbrokenRoot(this.scanner.getScanResults("Root"));
      // commit writes synchronously, so isRootDetected reads the new value as soon as this
      // returns.
      this.prefs.edit().putBoolean(PrefKeys.ROOT_DETECTED, rooted).commit();
      this.eventBus.handleAction(new RootNotification(1));
      this.reporter.logFlagChange(rooted, true);
    } catch (Exception e) {
      this.errorLogger.logError("Fail to parse root json", e, null);
    }
  }

  public void scan(ErrorCallback errorCallback) {
    try {
      // Exceptions thrown while scheduling, not while handling the result, are logged together
      // with the caller's callback.
      this.scanner.getSdk().scheduleScan(new RootScanCallback(this, errorCallback), -1, null, ScanType.ROOT);
    } catch (Exception e) {
      this.errorLogger.logError("Failed to perform root scan", e, errorCallback);
    }
  }

  public boolean isRootDetected() {
    return this.prefs.getBoolean(PrefKeys.ROOT_DETECTED, false);
  }

  public ReportBuilder createStatusReport() {
    return new ReportBuilder(ReportSection.ROOT).setTitle("Root").addField("State", isRootDetected());
  }

  public void scanIfAllowed() {
    // Keep the work off the main thread.
    if (AppUtils.isMainThread()) {
      new Thread(new RootMuteTask(this)).start();
      return;
    }
    muteVulnerability();
  }
}
