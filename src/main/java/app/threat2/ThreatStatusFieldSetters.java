/*
 * Static setters that each overwrite one of ThreatStatusManager's six package-private dependency
 * fields on the given instance. Calling one after construction replaces whatever the constructor's
 * inject call stored there. An argument is stored as given, with no checks, and every status
 * method that later uses that field relies on it.
 */
package app.threat2;

import com.velrino.zonealarm.mobilesecurity.Apps.AppThreatScanner;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.SafelyVpnPermissionPreparer;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;

import app.core.AppUtils;
import app.security.DeviceSettingsChecker;
import app.security.root.RootChecker;

/**
 * Setters for ThreatStatusManager fields.
 */
public final class ThreatStatusFieldSetters {

    public static void setAppListManager(ThreatStatusManager instance, AppThreatScanner appListManager) {
        instance.appListManager = appListManager;
    }

    /**
     * The field is named licenseChecker but holds a DeviceSettingsChecker. Both
     * getEncryptionStatus and getLicenseStatus read it.
     */
    public static void setLicenseChecker(ThreatStatusManager instance, DeviceSettingsChecker licenseChecker) {
        instance.licenseChecker = licenseChecker;
    }

    public static void setDeviceComplianceChecker(ThreatStatusManager instance, RootChecker deviceComplianceChecker) {
        instance.deviceComplianceChecker = deviceComplianceChecker;
    }

    public static void setConnectionStateProvider(ThreatStatusManager instance, SafelyVpnPermissionPreparer connectionStateProvider) {
        instance.connectionStateProvider = connectionStateProvider;
    }

    public static void setUrlFilteringManager(ThreatStatusManager instance, UrlFilteringManager urlFilteringManager) {
        instance.urlFilteringManager = urlFilteringManager;
    }

    public static void setFeatureFlags(ThreatStatusManager instance, AppUtils featureFlags) {
        instance.featureFlags = featureFlags;
    }
}
