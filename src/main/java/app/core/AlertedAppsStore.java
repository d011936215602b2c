/*
 * Records which flagged apps have already been alerted, keeping one boolean entry per app model in
 * a private SharedPreferences file. Each key is a SHA-1 of the app's path followed by its name.
 * notifyNewMaliciousApp calls findAlertedApp, which gathers candidates through getAppsToCheck and
 * passes them to storeNewApps. storeNewApps writes keys it has not seen before and picks at most
 * one of those apps to alert. removeUninstalledApps deletes keys for removed apps, so the same
 * model raises an alert again if it is reinstalled.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrino.zonealarm.mobilesecurity.Apps.ThreatResult;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.apps.AppsStore;
import app.log.Logger;
import app.protect.AppMetadata;
import app.threat2.ThreatStatusManager;

/**
 * Keeps the list of malicious app models that were already alerted,
 * so that each new model is alerted only once.
 */
public class AlertedAppsStore {

    /**
     * Supplies the candidate list when scanType is 1.
     */
    private final AppsStore alertedAppsSource;
    private final Context context;
    /**
     * Its isScanEnabled result decides whether storeNewApps hands back the app it picked or null.
     */
    private final app.security.SdkManager licenseClient;

    public AlertedAppsStore(AppsStore alertedAppsSource, Context context, app.security.SdkManager licenseClient) {
        this.alertedAppsSource = alertedAppsSource;
        this.context = context;
        this.licenseClient = licenseClient;
    }

    /**
     * Keys the raw map by getName, so a later app with the same name replaces an earlier one.
     */
    public static void putAppByKey(HashMap map, ThreatResult app) {
        map.put(app.getName(), app);
    }

    private static String buildAppKey(ThreatResult app) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        return hashAppKey(app.getPath(), app.getName());
    }

    /**
     * The two parts are joined with no separator before hashing. The resulting string is the
     * preference key for one model.
     */
    private static String hashAppKey(String packagePath, String appHash) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        String apkIdentifier = packagePath + appHash;
        return AppUtils.sha1(apkIdentifier);
    }

    /**
     * Returns null without touching preferences when context is null or there are no candidates;
     * otherwise the result is whatever storeNewApps picks.
     */
    private ThreatResult findAlertedApp(int scanType) {
        if (context == null) {
            Logger.warn("Can't search in alerted list (context is null!) (1)");
            return null;
        }

        List<ThreatResult> appsToCheck = getAppsToCheck(scanType);
        Logger.info("Amount of malicious models to be saved in popuped-apps = " + appsToCheck.size());

        if (!appsToCheck.isEmpty()) {
            return storeNewApps(appsToCheck);
        }

        return null;
    }

    /**
     * Scan type 1 returns the AppsStore list object itself, not the fresh list. Any other value
     * copies the keys of the threat status map, so order follows that map's key set.
     */
    public List<ThreatResult> getAppsToCheck(int scanType) {
        List<ThreatResult> appsToCheck = new ArrayList<>();

        if (scanType == 1) {
            return alertedAppsSource.getApps();
        } else {
            appsToCheck.addAll(ThreatStatusManager.getInstance().getAppStatuses(false).keySet());
        }

        return appsToCheck;
    }

    /**
     * Feeds every app through MapPutConsumer; duplicate names keep the last app seen.
     */
    public HashMap<String, ThreatResult> mapAppsByKey(List<ThreatResult> appsToCheck) {
        HashMap<String, ThreatResult> appsToCheckMap = new HashMap<>();
        appsToCheck.stream().forEach(new MapPutConsumer(appsToCheckMap));

        return appsToCheckMap;
    }

    /**
     * Remove given list of uninstalled app models from alerted list
     */
    public void removeUninstalledApps(AppMetadata[] maliciousAppsForRemoval) {
        // Must name the same preferences file that storeNewApps writes to. A key is only found
        // when packageName followed by appId forms the same string that getPath followed by
        // getName formed when it was stored.
        final SharedPreferences preferences = context.getSharedPreferences("com.velrino.zonealarm.mobilesecurity.lacoon.mitm.malicious_model_popuped_sdk", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        for (AppMetadata md : maliciousAppsForRemoval) {
            String packageName = md.packageName;
            try {
                String apkIdentifier = hashAppKey(packageName, md.appId);

                if (preferences.contains(apkIdentifier)) {
                    Logger.info("Remove " + packageName + " application from Alerted List (will rise popup next time the app will be installed)");
                    editor.remove(apkIdentifier);
                }
            } catch (Exception e) {
                // A hashing failure skips only this app; the others are still checked and the
                // commit still runs.
                Logger.exception("Can't calculate app-model-identifier (2)", e);
            }
        }

        editor.commit();
        // Logs the count of all keys left in the file, not the number removed.
        Logger.info("Amount of malicious models after app's uninstall = " + preferences.getAll().size());
    }

    /**
     * Store provided list of apps in alerted list.
     * It returns an app from this list that needs to be alerted or null if there is not any
     */
    public ThreatResult storeNewApps(List<ThreatResult> appNames) {
        final SharedPreferences preferences = context.getSharedPreferences("com.velrino.zonealarm.mobilesecurity.lacoon.mitm.malicious_model_popuped_sdk", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // The key set is read once, before any edit. Two entries in appNames with the same key
        // both count as new, and the second write to that key changes nothing.
        Set<String> currentSavedApps = preferences.getAll().keySet();
        Logger.info("Amount of malicious models already saved in popuped-apps = " + currentSavedApps.size());

        ThreatResult appToAlert = null;
        for (ThreatResult app : appNames) {
            try {
                String modelKey = buildAppKey(app);

                if (!currentSavedApps.contains(modelKey)) {
                    // set apk with 'malicious' priority
                    if (appToAlert == null
                            || (appToAlert.getType() == 2 && app.getType() == 1)) {
                        appToAlert = app;
                    }

                    // insert the new found malicious app
                    editor.putBoolean(modelKey, true);
                }
            } catch (Exception e) {
                Logger.exception("Can't calculate app-model-identifier (1)", e);
            }
        }

        // appToAlert is set exactly when at least one new key was put, so a null pick means the
        // editor holds no changes and the commit is skipped.
        if (appToAlert != null) {
            // save new models into shared prefs
            editor.commit();
            Logger.info("Amount of malicious models after combine 'already known apps' and 'new ones' = " + preferences.getAll().size());
        } else {
            Logger.info("No new malicious models to store");
        }

        // New keys are saved even when scanning is disabled, so those apps are also skipped by
        // later calls, since their keys are already stored.
        if (licenseClient.isScanEnabled()) {
            return appToAlert;
        } else {
            return null;
        }
    }

    /**
     * A found app only produces a log line that includes model; the returned app is not used
     * further.
     */
    public void notifyNewMaliciousApp(int scanType, String model) {
        if (context == null) {
            Logger.warn("Can't search in alerted list (context is null!) (2)");
            return;
        }

        ThreatResult maliciousApp = findAlertedApp(scanType);
        if (maliciousApp == null) {
            return;
        }

        Logger.info("New malicious app found. Update db (" + model + ")");
    }
}
