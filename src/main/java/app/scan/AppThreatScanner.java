/*
 * Finds threats among installed apps by passing one package-keyed app map through staged checks,
 * each removing the apps it settles so later stages see only what is left. performScan runs them
 * in order: policy list when DeviceInfo.isAvailable() is false, cached threat factors for
 * full-list scans or when offline, freshly fetched or locally analysed factors, then fast analysis
 * when online. Collected threats get a user-approve action for managed apps and go to
 * threatReporter in one call; online scans that are not single-app invalidate the cache for every
 * app originally listed. scanApps wraps this and always records the scan time.
 */
package app.scan;

import cache.CacheManager;
import collect.AppInfo;
import com.gallarix.core.shared.model.AppThreatFactorsDetails;
import collect.BasicThreatModel;
import collect.MalwareInfo;
import com.gallarix.odd.ThreatFactorSyncer;
import config.ConfigStore;
import app.core2.DeviceInfo;
import app.core2.BaseScanner;
import app.log.LogCategory;
import app.log.Logger;
import app.threat.AppThreatFactorsModel;
import app.network.BaseNetworkChecker;
import app.list.AppListResult;
import risk.ResponseAction;
import risk.ThreatCategory;
import threat.ThreatListProcessor;
import threat.ThreatManager;
import typeutil.ThreatFactorUtils;
import util.collection.CollectionUtils;
import util.collection.MapUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppThreatScanner {

    private final BaseNetworkChecker connectivity;
    private final ConfigStore preferences;
    private final BaseScanner policyChecker;
    private final ThreatFactorSyncer threatAnalyzer;
    private final CacheManager threatCache;
    private final ThreatListProcessor threatReporter;
    private final ThreatManager threatStorage;

    public AppThreatScanner(BaseNetworkChecker connectivity, ConfigStore preferences,
                     BaseScanner policyChecker, ThreatFactorSyncer threatAnalyzer,
                     CacheManager threatCache, ThreatListProcessor threatReporter,
                     ThreatManager threatStorage) {
        this.connectivity = connectivity;
        this.preferences = preferences;
        this.policyChecker = policyChecker;
        this.threatAnalyzer = threatAnalyzer;
        this.threatCache = threatCache;
        this.threatReporter = threatReporter;
        this.threatStorage = threatStorage;
    }

    private List<BasicThreatModel> checkPolicyList(Map<String, AppInfo> appsMap) {
        List<BasicThreatModel> threats = new ArrayList<>();
        // Captured before any removal so the closing log can show the starting count beside what
        // is left.
        int totalApps = appsMap.size();
        Logger.debug(LogCategory.APP_LIST, String.format("Checking policy list for: %s apps", totalApps));
        // Iterates a snapshot of the values; flagged apps are removed only in the second loop, so
        // the map is not changed while being walked.
        for (AppInfo appInfo : new ArrayList<>(appsMap.values())) {
            MalwareInfo threat = policyChecker.buildEvent(appInfo);
            if (threat != null) {
                threat.toString();
                threats.add(threat);
            }
        }
        for (BasicThreatModel t : threats) {
            String appId = t.getThreatId();
            Logger.warn(LogCategory.APP_LIST, String.format("App in policy list: %s", t.describe()));
            // Removes by threat id; a threat whose id is not a key of the map leaves the map as it
            // is.
            appsMap.remove(appId);
        }

        Logger.debug(LogCategory.APP_LIST, String.format("Found in policy: %s threats for %s apps, %s apps left", threats.size(), totalApps, appsMap.size()));
        return threats;
    }

    private List<BasicThreatModel> checkCacheThreats(Map<String, AppInfo> appsMap, boolean online) {
        List<BasicThreatModel> threats = new ArrayList<>();
        List<AppThreatFactorsDetails> apps = new ArrayList<>();
        Map<String, AppThreatFactorsModel> cache = threatCache.getCache();
        Logger.debug(LogCategory.APP_LIST, String.format("Checking TF in server cache for %s apps, cache size: %s", appsMap.size(), cache.size()));
        // With an empty cache nothing is looked up and an empty threat list comes back, leaving
        // the map unchanged.
        if (MapUtils.isNotEmpty(cache)) {
            long now = System.currentTimeMillis();
            for (AppInfo appInfo : appsMap.values()) {
                AppThreatFactorsModel cachedApp = cache.get(appInfo.getAppId());
                if (cachedApp != null) {
                    // Expired only when now is strictly past validUntil; with validUntil 1000, now
                    // 1000 still counts as valid.
                    boolean expired = now > cachedApp.validUntil;

                    // Online, an expired entry is skipped so the app stays in the map for the
                    // fetch stage; offline, even expired entries are used, since nothing fresher
                    // can be fetched.
                    if (online && expired) {
                        continue;
                    }

                    AppThreatFactorsDetails tFactors1 = threatCache.toThreatFactorsDetails(cachedApp);
                    appInfo.getPackageName();
                    apps.add(tFactors1);

                }
            }
        }
        if (CollectionUtils.isNotEmpty(apps)) {
            // collectEvents receives the map and adds any threats it finds into the threats list
            // this method returns.
            policyChecker.collectEvents(apps, appsMap, threats, false);
            for (AppThreatFactorsDetails dfItem : apps) {
                // Only apps whose factors count as resolved leave the map, keyed by the details'
                // hash; unresolved ones go on to fetchThreatFactors.
                if (ThreatFactorUtils.isResolved(dfItem.getThreatFactors())) {
                    appsMap.remove(dfItem.getHash());
                }
            }
        }

        Logger.debug(LogCategory.APP_LIST, String.format("After cache TF: %s threats, %s apps left", threats.size(), appsMap.size()));

        return threats;
    }

    private void addUserApproveAction(List<BasicThreatModel> threats, Set<String> userManagedApps) {
        for (BasicThreatModel threat : threats) {
            // Only APPLICATION threats whose id is in the managed set get the extra action; other
            // types are left alone even if their id matches.
            if (userManagedApps.contains(threat.getThreatId())) {
                if (threat.getThreatType() == ThreatCategory.APPLICATION) {
                    // The cast requires every APPLICATION threat to be a MalwareInfo; any other
                    // class would throw ClassCastException here.
                    BasicThreatModel appThreat = (MalwareInfo) threat;
                    List<ResponseAction> currentActions = appThreat.getThreatOn();
                    // The action list is changed in place and then set back, so USER_APPROVE is
                    // appended after any actions already present.
                    currentActions.add(ResponseAction.USER_APPROVE);
                    appThreat.setThreatOn(currentActions);
                }
            }
        }
    }

    private List<BasicThreatModel> runFastAnalysis(Map<String, AppInfo> appsMap) {
        List<BasicThreatModel> threats = new ArrayList<>();
        // Any exception is caught below and logged at info level, and the list is returned as
        // filled so far, so a failure here never stops the scan.
        try {
            List<AppThreatFactorsDetails> apps = new ArrayList<>();
            if (MapUtils.isNotEmpty(appsMap)) {
                Logger.debug(LogCategory.APP_LIST, "Starting fast for apps: " + appsMap.size());
                for (Map.Entry<String, AppInfo> appEntry : appsMap.entrySet()) {
                    AppInfo appInfo = appEntry.getValue();
                    // One syncThreatFactors call per remaining app, run one after another on this
                    // thread.
                    AppThreatFactorsDetails tFactors = threatAnalyzer.syncThreatFactors(appInfo);
                    apps.add(tFactors);
                }
                if (CollectionUtils.isNotEmpty(apps)) {
                    // Unlike the other stages, resolved apps are not removed from the map
                    // afterwards, so the logged app count is the whole remaining map.
                    policyChecker.collectEvents(apps, appsMap, threats, true);
                    Logger.debug(LogCategory.APP_LIST, String.format("After sync TF: %s threats, %s apps sync", threats.size(), appsMap.size()));
                }
            }
            else {
                Logger.debug(LogCategory.APP_LIST, "fast analysis not needed");
            }

        } catch (Exception e) {
            Logger.info(LogCategory.APP_LIST, e.toString());
        }
        return threats;
    }

    private List<BasicThreatModel> fetchThreatFactors(Map<String, AppInfo> apps, boolean isOnline) {
        List<BasicThreatModel> threats = new ArrayList<>();
        List<AppThreatFactorsDetails> afInfoCollection = new ArrayList<>();
        Logger.debug(LogCategory.APP_LIST, String.format("Getting TF for %s apps", apps.size()));
        if (isOnline) {
            // Online, one bulk call fetches factors for the whole remaining map and replaces the
            // empty list made above.
            afInfoCollection = threatAnalyzer.fetchThreatFactors(apps);
            Logger.debug(LogCategory.APP_LIST, String.format("we are online, got TFs for %s apps", afInfoCollection.size()));

        } else {
            Logger.debug(LogCategory.APP_LIST, String.format("we are offline, let's check the TFs with the odd for %s apps", apps.size()));

            AppThreatFactorsDetails tFactors;
            Map<String, AppThreatFactorsModel> threatCacheOffline = threatCache.getOfflineCache();
            for (Map.Entry<String, AppInfo> es : apps.entrySet()) {
                // Offline, the offline cache is looked up by map key; a miss falls back to
                // threatAnalyzer.analyzeApp, and a null result adds nothing for that app.
                AppThreatFactorsModel offLineCache = threatCacheOffline.get(es.getKey());
                if (offLineCache == null) {
                    tFactors = threatAnalyzer.analyzeApp(es.getValue());
                    if (tFactors != null) {
                        afInfoCollection.add(tFactors);
                    }
                } else {
                    AppInfo appInfo = es.getValue();
                    appInfo.getPackageName();
                    appInfo.getAppId();
                    tFactors = threatCache.toThreatFactorsDetails(offLineCache);
                    afInfoCollection.add(tFactors);
                }
            }

        }

        if (CollectionUtils.isNotEmpty(afInfoCollection)) {
            afInfoCollection.size();
            policyChecker.collectEvents(afInfoCollection, apps, threats, false);
            for (AppThreatFactorsDetails dfItem : afInfoCollection) {
                // As in checkCacheThreats, resolved apps leave the map by hash, so fast analysis
                // later sees only unresolved ones.
                if (ThreatFactorUtils.isResolved(dfItem.getThreatFactors())) {
                    apps.remove(dfItem.getHash());
                }
            }
            Logger.debug(LogCategory.APP_LIST, String.format("After get TF: %s threats, %s apps left", threats.size(), apps.size()));
        }

        return threats;
    }

    private void performScan(AppListResult appListResult) {
        Map<String, AppInfo> apps = appListResult.getAppsByPackage();
        Set<String> managedAppsPackages = new HashSet<>();

        // A snapshot of every package key is taken before stages start removing entries, so the
        // later invalidation covers all listed apps; it stays null for type 2.
        Set<String> fullScanNeeded = null;
        // type 2 is a single app scan
        if (appListResult.getType() != 2) {
            fullScanNeeded = new HashSet<>(apps.keySet());
        } else {
            Logger.debug(LogCategory.APP_LIST, "singleApp scan found");
        }

        Logger.debug(LogCategory.APP_LIST, String.format("Start with %s apps", apps.size()));

        final List<BasicThreatModel> threats = new ArrayList<>();

        // Only in this branch is managedAppsPackages filled; otherwise it stays empty and
        // addUserApproveAction is never called.
        if (!DeviceInfo.isAvailable()) {
            managedAppsPackages = policyChecker.getAppNames(apps);
            List<BasicThreatModel> fromPolicy = checkPolicyList(apps);
            if (CollectionUtils.isNotEmpty(fromPolicy)) {
                threats.addAll(fromPolicy);
            }
        }

        try {
            boolean isConnected = connectivity.isConnected();

            boolean isFullAppsListScan = false;

            // type 1 is a full apps list scan
            if (1 == appListResult.getType()) {
                isFullAppsListScan = true;
            }

            // Type 1 online reads the cache with expired entries skipped; any type offline reads
            // every cached entry; type 2 or others online skip the cache.
            if (isFullAppsListScan || !isConnected) {
                List<BasicThreatModel> fromCache = checkCacheThreats(apps, isConnected);
                if (CollectionUtils.isNotEmpty(fromCache)) {
                    threats.addAll(fromCache);
                }
            }

            // Skipped when earlier stages already settled every app.
            if (MapUtils.isNotEmpty(apps)) {
                List<BasicThreatModel> fromEngine = fetchThreatFactors(apps, isConnected);
                if (CollectionUtils.isNotEmpty(fromEngine)) {
                    threats.addAll(fromEngine);
                }
            }


            // Runs on whatever apps the previous stages left in the map.
            if (isConnected) {
                List<BasicThreatModel> fromSecurity = runFastAnalysis(apps);
                if (CollectionUtils.isNotEmpty(fromSecurity)) {
                    threats.addAll(fromSecurity);
                }
            } else {
                Logger.debug(LogCategory.APP_LIST, "No connection skipping fast analysis");
            }


            if (!managedAppsPackages.isEmpty()) {
                addUserApproveAction(threats, managedAppsPackages);
            }

            Logger.debug(LogCategory.APP_LIST, "threats found: " + threats.size() + ", is full scan: " + isFullAppsListScan);
            // All stages' threats go out in a single call, with the flag telling the reporter
            // whether the scan covered the full list.
            threatReporter.onApplicationsResults(threats, isFullAppsListScan);

            boolean cacheInvalidated = false;
            // Needs both a connection and a non-empty snapshot: type 2 scans (null snapshot) and
            // offline scans keep the cache as it is.
            if (isConnected && CollectionUtils.isNotEmpty(fullScanNeeded)) {
                threatCache.invalidate(fullScanNeeded);
                cacheInvalidated = true;
            }
            if (!cacheInvalidated) {
                Logger.debug(LogCategory.APP_LIST, "Skip invalidate cache" + ", is full scan: " + isFullAppsListScan);
            }
        } catch (Exception e) {
            Logger.warn(LogCategory.APP_LIST, "Error getting threat factors", e);
            // Rethrown after logging so scanApps sees the failure; exceptions from the policy
            // stage above happen outside this try and reach scanApps directly.
            throw e;
        }
    }

    /**
     * Never throws: failures are logged at info level, and the finally block records the current
     * time as the last scan time whether or not the scan succeeded.
     */
    public void scanApps(AppListResult appListResult) {
        try {
            performScan(appListResult);
        } catch (Exception e) {
            Logger.info(LogCategory.APP_LIST, "Error checking app in policy", e);
        } finally {
            preferences.writeLong(ConfigStore.LongKey.LAST_APP_SCAN_TIME_IN_MILLIS, System.currentTimeMillis());
        }
    }

    public void handleAppUninstalled(AppListResult appListResult) {
        try {
            // Only the first entry of getNewApps is used; an empty list throws, which the catch
            // below logs and swallows.
            AppInfo appInfo = appListResult.getNewApps().get(0);
            BasicThreatModel removedThreat = this.threatStorage.getThreatById(appInfo.getAppId());
            if (removedThreat != null) {
                List<BasicThreatModel> removedAppThreats = new ArrayList<>();
                removedAppThreats.add(removedThreat);
                // A stored threat for the app is sent to the reporter as a one-item list with the
                // full-scan flag false.
                this.threatReporter.onApplicationsResults(removedAppThreats, false);
            } else {
                Logger.debug(LogCategory.APP_LIST, "No threat for app: " + appInfo.getAppId());
            }
        } catch (Exception ex) {
            Logger.info(LogCategory.APP_LIST, "Error in onAppUninstalled", ex);
        }
    }
}
