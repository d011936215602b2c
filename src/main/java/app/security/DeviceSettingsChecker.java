/*
 * Runs a device-settings scan through the SDK and turns its outcome into two stored flags: ADB
 * enabled and app certificate tampered. scan schedules the scan with a DeviceSettingsCallback,
 * which calls handleScanResult when results arrive; that method saves the flags from the SDK's
 * risk list, then passes the scan status to the optional error callback. The accessors and
 * getReport read only the stored preferences, so they reflect the last successful scan, or false
 * before any.
 */
package app.security;

import android.content.SharedPreferences;

import app.obvetro.ErrorCallback;
import app.diagnostics.ReportBuilder;
import app.diagnostics.ReportSection;
import app.errors.ErrorLogger;
import app.log.Logger;
import app.prefs.PrefKeys;
import app.protect.AppFinding;
import app.protect.AppRisk;
import app.protect.RiskType;
import app.protect.api.ScanResult;
import app.protect.api.ScanType;
import app.storage.EventDatabase;

import java.util.List;
import com.google.android.gms.common.util.CollectionUtils;

public class DeviceSettingsChecker {

    private final ErrorLogger errorLogger;
    private final SharedPreferences preferences;
    private final SdkManager sdkManager;
    private final EventDatabase reporter;

    public DeviceSettingsChecker(SharedPreferences preferences,
                                 SdkManager sdkManager,
                                 EventDatabase reporter,
                                 ErrorLogger errorLogger) {
        this.preferences = preferences;
        this.sdkManager = sdkManager;
        this.reporter = reporter;
        this.errorLogger = errorLogger;
    }

    public void scan(ErrorCallback callback) {
        try {
            // Results come back asynchronously through DeviceSettingsCallback; only an exception
            // thrown while scheduling is reported here, along with the caller's callback.
            sdkManager.getSdk().scheduleScan(new DeviceSettingsCallback(this, callback), -1, null, ScanType.DEVICE_SETTINGS);
        } catch (Exception e) {
            errorLogger.reportError("Failed to perform device settings scan", e, callback);
        }
    }

    public static void handleScanResult(DeviceSettingsChecker deviceSettingsChecker, ErrorCallback errorCallback, List list) {
        // Only the first result is read, so the list must hold at least one entry.
        ScanResult scanResult = (ScanResult) list.get(0);
        ScanResult.ScanStatus status = scanResult.getStatus();
        // The flags are committed before the callback fires, so a listener that reads isAdbEnabled
        // sees the new value.
        deviceSettingsChecker.saveDeviceSettings(scanResult);
        Logger.info("Finished scanning device settings (status: " + status + ")");
        if (errorCallback != null) {
            // The status is passed on for failed scans as well as successful ones.
            errorCallback.onEvent(status);
        }
    }

    private void saveDeviceSettings(ScanResult scanResult) {
        if (scanResult != null && scanResult.getStatus() == ScanResult.ScanStatus.SUCCESS) {
            try {
                // getScanResults returns an empty list on failure, which leaves both flags false.
                List<AppRisk> risks = sdkManager.getScanResults("DeviceSettingsChecker");
                boolean adbEnabled = false;
                boolean appCertificateTampered = false;
                for (AppRisk entry : risks) {
                    // Only DEVICE_SETTINGS risks are inspected, and their findings are matched on
                    // the action id.
                    if (entry.metadata.type == RiskType.DEVICE_SETTINGS) {
                        for (AppFinding appFinding : entry.findings) {
                            if ("OS_INTEGRITY_COMPROMISED".equals(appFinding.action.id)) {
                                List<String> list = appFinding.threatFactors;
                                if (CollectionUtils.isEmpty(list)) {
                                    // An empty threat-factor list ends the loop over this risk's
                                    // remaining findings, not just this one finding.
                                    break;
                                }
                                if (list.contains("ADB_ENABLED")) {
                                    adbEnabled = true;
                                }
                            } else if ("APP_INTEGRITY_COMPROMISED".equals(appFinding.action.id)) {
                                List<String> list2 = appFinding.threatFactors;
                                if (CollectionUtils.isEmpty(list2)) {
                                    break;
                                }
                                if (list2.contains("TF_TEMPERED_APP_CERTIFICATE")) {
                                    appCertificateTampered = true;
                                }
                            }
                        }
                    }
                }
                // Both flags are written every time, so a successful scan with no matching factor
                // clears an earlier true; commit writes synchronously.
                preferences.edit()
                        .putBoolean(PrefKeys.ADB_ENABLED_KEY, adbEnabled)
                        .putBoolean(PrefKeys.APP_CERT_TAMPERED_KEY, appCertificateTampered)
                        .commit();
                reporter.logOptionChange(adbEnabled, false);
            } catch (Exception e) {
                // Reported without a callback, and the stored flags keep their previous values.
                errorLogger.reportError("Fail to parse device settings json", e, null);
            }
        } else {
            // A non-success status leaves the stored flags untouched.
            Logger.info("Failed to scan device settings. Reason: " + scanResult.toString());
        }
    }

    public boolean isAdbEnabled() {
        return preferences.getBoolean(PrefKeys.ADB_ENABLED_KEY, false);
    }

    public boolean isAppCertificateTampered() {
        return preferences.getBoolean(PrefKeys.APP_CERT_TAMPERED_KEY, false);
    }

    public ReportBuilder getReport() {
        return new ReportBuilder(ReportSection.DEVICE_SETTINGS)
                .setTitle("Device Settings")
                .addField("Usb debugging state", isAdbEnabled())
                .addField("App certificate repackaged state", isAppCertificateTampered());
    }
}
