/*
 * Builds ThreatStatus values for app threats and device checks. It draws on injected checkers and
 * a private SharedPreferences file, and folds three boolean flags into one overall state and
 * threat level. One shared instance lives in a static field set by initialize, which must run
 * before getInstance returns non-null. A preference set to true under a status name or an app URL
 * raises that item's priority to 3, and getOverallState ignores any status with priority 3. Status
 * codes are plain ints: 0 counts as safe and 3 as active, per ThreatStatus's checks.
 */
package app.threat2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import app.core.AppUtils;
import app.log.Logger;
import app.prefs.PrefKeys.ThreatPrefs;
import app.security.DeviceSettingsChecker;
import app.security.root.RootChecker;

import com.velrino.zonealarm.mobilesecurity.Apps.AppThreatScanner;
import com.velrino.zonealarm.mobilesecurity.Apps.ThreatResult;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.SafelyVpnPermissionPreparer;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThreatStatusManager {
    /**
     * Stays null until initialize runs, and each initialize call replaces it with a new instance.
     */
    private static ThreatStatusManager instance;
    protected Context context;
    protected SharedPreferences prefs;

    /**
     * These are assigned by the component's inject call in the constructor or by
     * ThreatStatusFieldSetters. The status methods dereference them without null checks.
     */
    AppUtils featureFlags;
    AppThreatScanner appListManager;
    DeviceSettingsChecker licenseChecker;
    RootChecker deviceComplianceChecker;
    SafelyVpnPermissionPreparer connectionStateProvider;
    UrlFilteringManager urlFilteringManager;

    protected ThreatStatusManager(Context context) {
        // Because the application context is stored, the cast below throws ClassCastException
        // unless the application class is ZaApplication.
        this.context = context.getApplicationContext();
        ((ZaApplication) this.context).getZaComponent().inject(this);
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = this.context.getSharedPreferences(ThreatPrefs.PREFS_NAME, 0);
    }

    public static ThreatStatusManager getInstance() {
        return instance;
    }

    public static void initialize(Context context) {
        instance = new ThreatStatusManager(context);
    }

    /**
     * Pairs an int code (field key) with a priority and a name string (field status). The getter
     * names cross over: getKey returns the name and getStatus returns the code.
     */
    public static class ThreatStatus {
        private String status;
        private int priority;
        private int key;

        public ThreatStatus(int key, int priority, String status) {
            this.key = key;
            this.priority = priority;
            this.status = status;
        }

        /**
         * Gives priority 5 and no name. Since getOverallState skips only priority 3, a status
         * built this way always counts there.
         */
        public ThreatStatus(int key) {
            this.key = key;
            this.priority = 5;
            this.status = null;
        }

        public String getKey() {
            return status;
        }

        public int getPriority() {
            return priority;
        }

        public boolean isActive() {
            return key == 3;
        }

        public boolean isSafe() {
            return key == 0;
        }

        public int getStatus() {
            return key;
        }

        public void setStatus(int key) {
            this.key = key;
        }
    }

    /**
     * Returns the preference stored under the threat's secondary URL, except for a type 1
     * ransomware threat. Example: type 1, ransomware, preference false, includeRansowmate true
     * gives true; the same threat with the flag false gives false.
     */
    public boolean isAppBlocked(ThreatResult threat, boolean includeRansowmate) {
        String key = threat.getSecondaryUrl();
        boolean isBlocked = prefs.getBoolean(key, false);
        if (threat.getType() == 1 &&
                (isBlocked || (threat.isRansomware() && includeRansowmate))) {
            return true;
        } else {
            return isBlocked;
        }
    }

    /**
     * Reads threats from appListManager and looks up each one by its primary URL. When
     * includeRansowmate is false, blocked threats are left out. Every kept entry gets code 2, with
     * priority 3 if blocked and 4 if not.
     */
    public Map<ThreatResult, ThreatStatus> getAppStatuses(boolean includeRansowmate) {
        List<ThreatResult> apps = appListManager.getThreats(true);
        Map<ThreatResult, ThreatStatus> map = new HashMap<ThreatResult, ThreatStatus>();
        for (ThreatResult threat : apps) {
            String key = threat.getPrimaryUrl();
            boolean isBlocked = prefs.getBoolean(key, false);
            if (!includeRansowmate && isBlocked) {
                continue;
            } else {
                ThreatStatus status = new ThreatStatus(2, isBlocked ? 3 : 4, key);
                map.put(threat, status);
            }
        }
        return map;
    }

    /**
     * Works on the given list and reads secondary-URL preferences. A ransomware threat also counts
     * as flagged when the ransomware-detection preference is on. Flagged threats are dropped
     * unless includeRansowmate is true; kept ones get code 1, priority 3 if flagged and 4
     * otherwise.
     */
    public Map<ThreatResult, ThreatStatus> getAppStatusesFor(List<ThreatResult> apps, boolean includeRansowmate) {
        Map<ThreatResult, ThreatStatus> map = new HashMap<ThreatResult, ThreatStatus>();
        boolean ransomwareDetection = prefs.getBoolean(ThreatPrefs.RANSOMWARE_DETECTION_KEY, false);
        for (ThreatResult threat : apps) {
            String key = threat.getSecondaryUrl();
            int status = (prefs.getBoolean(key, false) || (threat.isRansomware() && ransomwareDetection))
                    ? 1
                    : 0;
            ThreatStatus statusResult;
            if (!includeRansowmate && status != 0) {
                continue;
            } else {
                statusResult = new ThreatStatus(1, status != 0 ? 3 : 4, key);
                map.put(threat, statusResult);
            }
        }
        return map;
    }

    public int getOverallState(boolean background, boolean encrypted, boolean malware) {
        List<ThreatStatus> allStatuses = new ArrayList<ThreatStatus>();
        allStatuses.add(getBasicStatus(background));
        allStatuses.add(getStatusFromFlag(encrypted));
        allStatuses.add(getTrackingStatus(malware));

        // Code 1 beats everything, code 2 only replaces 0, and priority-3 statuses are skipped.
        // Example: background true yields code 1 with priority 5, so the result is 1. All three
        // false yields 0, 0 and a tracking code of 2, so the result is 2, unless the tracking
        // preference sets that status's priority to 3, which leaves 0.
        int result = 0;
        for (ThreatStatus status : allStatuses) {
            if (status.getPriority() != 3) {
                if (status.getStatus() == 1) {
                    result = 1;
                } else if (status.getStatus() == 2 && result == 0) {
                    result = 2;
                }
            }
        }
        return result;
    }

    /**
     * Maps overall state 0 to 1, 1 to 3 and 2 to 2. Any other value is logged and also gives 1.
     */
    public int getThreatLevel(boolean background, boolean encrypted, boolean malware) {
        int status = getOverallState(background, encrypted, malware);
        switch (status) {
            case 0:
                return 1;
            case 1:
                return 3;
            case 2:
                return 2;
            default:
                Logger.error("Unfamiliar type of Threat definition");
        }
        return 1;
    }

    public ThreatStatus getBasicStatus(boolean status) {
        // True gives code 1 and false gives code 0, both with priority 5, so neither is ever
        // skipped.
        return (status ? new ThreatStatus(1) : new ThreatStatus(0));
    }

    public ThreatStatus getStatusFromFlag(boolean status) {
        return (status ? new ThreatStatus(1) : new ThreatStatus(0));
    }

    /**
     * Here true means no issue and returns code 0. False returns code 2 named by the tracking key,
     * with priority 3 when that preference is set.
     */
    public ThreatStatus getTrackingStatus(boolean status) {
        int priority = prefs.getBoolean(ThreatPrefs.TRACKING_KEY, false) ? 3 : 4;
        if (status) {
            return new ThreatStatus(0);
        } else {
            return new ThreatStatus(2, priority, ThreatPrefs.TRACKING_KEY);
        }
    }

    public ThreatStatus getEncryptionStatus() {
        // Code 2 when licenseChecker reports ADB enabled, else 0. The priority becomes 3 once the
        // encryption preference is true.
        int priority = prefs.getBoolean(ThreatPrefs.ENCRYPTION_KEY, false) ? 3 : 4;
        return (licenseChecker.isAdbEnabled()
                ? new ThreatStatus(2, priority, ThreatPrefs.ENCRYPTION_KEY)
                : new ThreatStatus(0, priority, ThreatPrefs.ENCRYPTION_KEY));
    }

    public ThreatStatus getBackgroundStatus() {
        // Code 1 when root is detected, else 0. The priority follows the background preference.
        int priority = prefs.getBoolean(ThreatPrefs.BACKGROUND_KEY, false) ? 3 : 4;
        return (deviceComplianceChecker.isRootDetected()
                ? new ThreatStatus(1, priority, ThreatPrefs.BACKGROUND_KEY)
                : new ThreatStatus(0, priority, ThreatPrefs.BACKGROUND_KEY));
    }

    /**
     * No preference is read, so the priority is always 4. A tampered certificate gives code 1.
     */
    public ThreatStatus getLicenseStatus() {
        return (licenseChecker.isAppCertificateTampered()
                ? new ThreatStatus(1, 4, ThreatPrefs.LICENSE_KEY)
                : new ThreatStatus(0, 4, ThreatPrefs.LICENSE_KEY));
    }

    public ThreatStatus getPermissionStatus() {
        int status;
        int priority;
        // Applies only from API 33 (TIRAMISU), giving code 0 when notification permission is
        // granted and 4 when it is not. Older releases get code 3 with priority 4, and no
        // preference is read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            priority = prefs.getBoolean(ThreatPrefs.NOTIFICATION_PERMISSION_KEY, false) ? 3 : 4;
            status = featureFlags.hasNotificationPermission() ? 0 : 4;
        } else {
            priority = 4;
            status = 3;
        }
        return new ThreatStatus(status, priority, ThreatPrefs.NOTIFICATION_PERMISSION_KEY);
    }

    public ThreatStatus getOnpFeatureStatus() {
        boolean userActivated = prefs.getBoolean(ThreatPrefs.ONP_KEY, false);
        int priority = userActivated ? 3 : 4;
        if (!urlFilteringManager.isOnpFeatureSupported()) {
            return new ThreatStatus(0, priority, ThreatPrefs.ONP_KEY);
        }

        // The checks run in order and the first match wins: permission state 3 gives -1, state 2
        // gives 4, disconnected VPN inspection gives 4, URL filtering off gives 3, and otherwise
        // the result is 0.
        int statusCode = connectionStateProvider.getPermissionState();
        if (statusCode == 3) {
            return new ThreatStatus(-1, priority, ThreatPrefs.ONP_KEY);
        }
        if (statusCode == 2) {
            return new ThreatStatus(4, priority, ThreatPrefs.ONP_KEY);
        }
        if (!urlFilteringManager.isVpnInspectionConnected()) {
            return new ThreatStatus(4, priority, ThreatPrefs.ONP_KEY);
        }
        if (!urlFilteringManager.isUrlFilteringStatusOn()) {
            return new ThreatStatus(3, priority, ThreatPrefs.ONP_KEY);
        } else {
            return new ThreatStatus(0, priority, ThreatPrefs.ONP_KEY);
        }
    }

    public ThreatStatus getSecureDnsStatus() {
        // Always code 1, named by the ransomware-detection key. Only the priority depends on that
        // preference.
        boolean userActivated = prefs.getBoolean(ThreatPrefs.RANSOMWARE_DETECTION_KEY, false);
        return new ThreatStatus(1, userActivated ? 3 : 4, ThreatPrefs.RANSOMWARE_DETECTION_KEY);
    }

    /**
     * Checks device compatibility before delegating to getOnpFeatureStatus. An unsupported feature
     * gives 0 and an incompatible device gives -1; the delegate repeats the support check.
     */
    public ThreatStatus getOnpStatus() {
        boolean userActivated = prefs.getBoolean(ThreatPrefs.ONP_KEY, false);
        if (!urlFilteringManager.isOnpFeatureSupported()) {
            int priority = userActivated ? 3 : 4;
            return new ThreatStatus(0, priority, ThreatPrefs.ONP_KEY);
        }

        if (!urlFilteringManager.doesDeviceCompatible()) {
            int priority = userActivated ? 3 : 4;
            return new ThreatStatus(-1,
                    priority, ThreatPrefs.ONP_KEY);
        } else {
            return getOnpFeatureStatus();
        }
    }

    /**
     * When SSL protection is off, the code is defaultLevel. A debug build therefore reports 0, the
     * same as when protected.
     */
    public ThreatStatus getSslStatus() {
        return featureFlags.isSslProtected()
                ? new ThreatStatus(0)
                : new ThreatStatus(defaultLevel);
    }

    public ThreatStatus getCaCertStatus() {
        int sslPriority = prefs.getBoolean(ThreatPrefs.CA_CERT_KEY, false) ? 3 : 4;

        boolean userEnabled = prefs.getBoolean(ThreatPrefs.ONP_KEY, false);
        int onpPriority = userEnabled ? 3 : 4;
        // Becomes 4 only if SSL inspection is supported, URL filtering is on, the ONP preference
        // is unset, and either no certificate is installed or SSL inspection is off. In every
        // other case it stays 0.
        int certStatus = 0;
        if (urlFilteringManager.isSslInspectionSupported()) {
            if (urlFilteringManager.isUrlFilteringStatusOn() && (onpPriority != 3)) {
                     if (!urlFilteringManager.isCertificateInstalled() ||
                            !urlFilteringManager.isSslInspectionOn()) {
                         certStatus = 4;
                     }
            }
        }

        Logger.info("ca cert threat state is " + certStatus);
        return new ThreatStatus(certStatus, sslPriority, ThreatPrefs.CA_CERT_KEY);
    }

    /**
     * Computed once when the class initializes, before any instance exists, so getSslStatus can
     * read it even though it is declared last.
     */
    public final static int defaultLevel = AppUtils.isDebugBuild() ? 0 : 2;
}
