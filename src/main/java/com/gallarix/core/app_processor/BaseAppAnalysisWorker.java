/*
 * Runs a staged threat analysis over a set of installed apps and hands the apps it could not
 * resolve to background sync workers. analyzeApps drives checkAppsPolicy, which builds an app map
 * keyed by app ID and passes it through the policy list, the server cache and the threat factor
 * lookup, in that order. Each stage removes the apps it resolved, so later stages and the fast
 * analysis only see what is left. Analysis types gathered along the way go into one shared map
 * that is stored once, and all collected threats are reported together. Subclasses call
 * handleSyncResults with later sync results, and a single static lock keeps that from overlapping
 * an analysis pass.
 */
package com.gallarix.core.app_processor;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkerParameters;

import status.AnalysisStatusReporter;

import com.gallarix.core.app_manager.AndroidAppsWrapper;
import com.gallarix.core.common.prefs.PersistenceManager;
import com.gallarix.core.common.utils.CacheUtils;
import com.gallarix.core.common.utils.IPolicyUtils;
import com.gallarix.core.common.utils.Utils;
import com.gallarix.core.common.work.BaseCoreWorker;
import com.gallarix.core.common.work.WorkManagerAdapter;
import com.gallarix.core.exceptions.ServerDownException;
import com.gallarix.core.exceptions.ServerNoResponseException;
import com.gallarix.core.model.policy.AppThreatFactors;
import com.gallarix.core.policy.ThreatFactorsProvider;
import com.gallarix.core.shared.model.AppThreatFactorsDetails;
import com.gallarix.core.shared.model.BasicThreatModel;

import threatfactors.ThreatFactorsUtils;
import app.log.Logger;
import cache.ThreatFactorsCache;
import util.CollectionUtils;
import util.MapUtils;
import tracking.AnalysisTracker;
import parsing.AppsWrapperParser;
import apps.AndroidApp;
import apps.AnalysisType;
import threats.ThreatFactorsStore;
import threats.ThreatReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public abstract class BaseAppAnalysisWorker extends BaseCoreWorker {

    /**
     * Static, so every instance of every subclass shares it; analyzeApps and handleSyncResults
     * both hold it, so an analysis pass and a sync result update never run at the same time within
     * one process.
     */
    private static final Object syncLock = new Object();

    @Inject
    PersistenceManager prefs;

    @Inject
    Utils utils;

    @Inject
    IPolicyUtils policyUtils;

    @Inject
    ThreatFactorsProvider threatFactorsProvider;

    @Inject
    ThreatReporter threatReporter;

    @Inject
    WorkManagerAdapter workScheduler;

    @Inject
    ThreatFactorsCache threatFactorsCache;

    @Inject
    ThreatFactorsStore threatFactorsStore;

    @Inject
    AppsWrapperParser wrapperParser;

    @Inject
    CacheUtils cacheUtils;

    @Inject
    AnalysisStatusReporter statusReporter;

    @Inject
    AnalysisTracker analysisTracker;

    public BaseAppAnalysisWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    // check in policy and remove from app map all the apps in policy
    private List<BasicThreatModel> checkInPolicy(final Map<String, AndroidApp> appMap, final Map<String, AnalysisType> appAnalyzeTypeMap) {
        List<BasicThreatModel> retList = new ArrayList<>();
        final int size = appMap.size();
        Logger.info(String.format("Checking policy list for: %s apps",size));

        // apps in policy
        ArrayList<AndroidApp> list = new ArrayList<>(appMap.values());
        // The policy utility fills retList with threat models for the apps it matches; each threat
        // ID is then used as an app map key, so matched apps skip every later stage and keep
        // POLICY as their analysis type.
        policyUtils.checkInPolicy(list, retList);
        for (BasicThreatModel basicThreatModel : retList) {
            String threatId = basicThreatModel.getThreatId();
            Logger.warn(String.format("App in policy list: %s", basicThreatModel.toLogString()));
            appMap.remove(threatId); // no need to check apps in policy
            appAnalyzeTypeMap.put(threatId,AnalysisType.POLICY);
        }
        Logger.info(String.format("Found in policy: %s threats for %s apps, %s apps left",
                retList.size(), size, appMap.size()));
        return retList;
    }

    //check for server cache threats factors
    private List<BasicThreatModel> checkServerCache(final Map<String, AndroidApp> appMap, final Map<String, AnalysisType> appAnalyzeTypeMap, final  boolean isOnline) {
        List<BasicThreatModel> retList = new ArrayList<>();
        List<AppThreatFactorsDetails> appThreatFactorsList = new ArrayList<>();
        final Map<String, AppThreatFactors> serverCache = threatFactorsCache.getServerCache();
        Logger.info(String.format("Checking TF in server cache for %s apps, cache size: %s",appMap.size(),serverCache.size()));
        if(MapUtils.isNotEmpty(serverCache)){
            // While the stored analysis counter is at most 10 (10 passes, 11 does not), every app
            // found in the server cache also gets its analysis type from the cached state, even
            // when its TTL has expired.
            final boolean isFirstRun =  prefs.getAnalysisCounter() <= 10;
            long currentServerTimestamp = System.currentTimeMillis();
            for (AndroidApp appBasicInfo : appMap.values()) {
                String appID = appBasicInfo.getAppID();
                AppThreatFactors threatFactors = serverCache.get(appID);
                if (threatFactors != null) {
                    // An entry is valid up to and including its validUntil time. Offline, an
                    // expired entry is still used; online, it is skipped here and the app stays in
                    // the map for getThreatFactors to fetch again.
                    boolean validTTL = currentServerTimestamp <= threatFactors.getValidUntil();
                    if (!isOnline || validTTL) {     // TTL valid or offline
                        appThreatFactorsList.add(threatFactorsCache.toDetails(threatFactors));
                        Logger.debug(String.format("found server cache TFs for [%s], connected: [%s], validTtl [%s], appId: [%s]", appBasicInfo.getPackageName(), isOnline, validTTL, appID));
                    }
                    // analysis type
                    if (isFirstRun) {
                        appAnalyzeTypeMap.put(appID, AnalysisType.convertToType(threatFactors.getState()));
                    }
                }
            }
        }

        // evaluate according to device policy
        if (CollectionUtils.isNotEmpty(appThreatFactorsList)) {
            // The evaluation adds threats to retList. Afterwards only apps whose details pass
            // ThreatFactorsUtils.hasThreatFactors are removed, by the details' hash, so an app
            // with an empty cached result stays in the map and is looked up again.
            policyUtils.checkThreatFactors(appThreatFactorsList, appMap, retList, false);
            // remove apps with threats
            for (AppThreatFactorsDetails appThreatFactorsDetails : appThreatFactorsList) {
                if (ThreatFactorsUtils.hasThreatFactors(appThreatFactorsDetails.getThreatFactors())) {
                    appMap.remove(appThreatFactorsDetails.getHash());
                }
            }
        }

        Logger.info(String.format("After cache TF: %s threats, %s apps left", retList.size(), appMap.size()));
        return retList;
    }

    //get threat factors from server or from the ODD cache
    private List<BasicThreatModel> getThreatFactors(final Map<String, AndroidApp> appMap, final Map<String, AnalysisType> appAnalyzeTypeMap, final boolean isOnline, final boolean isSingleApp) {
        List<BasicThreatModel> retList = new ArrayList<>();
        List<AppThreatFactorsDetails> appThreatFactorsList = new ArrayList<>();
        Logger.info(String.format("Getting TF for %s apps",appMap.size()));
        if(isOnline){ //we are online so get the TF
            appThreatFactorsList = this.threatFactorsProvider.getThreatFactors(appMap);
            Logger.info(String.format("we are online, got TFs for %s apps", appThreatFactorsList.size()));
            // isSingleApp is true here only when the map held exactly one app before any stage
            // ran; the tracker records whether the batch lookup returned anything for it.
            if(isSingleApp){
                // The caller only calls this with a non-empty map, so next() has an element.
                AndroidApp info = appMap.values().iterator().next();
                analysisTracker.trackResult(info.getPackageName(), CollectionUtils.isNotEmpty(appThreatFactorsList));
            }
        }
        else { //we are offline so check the ODD cache
            Logger.info(String.format("we are offline, let's check the TFs with the odd for %s apps", appMap.size()));
            final Map<String, AppThreatFactors> oddCache = threatFactorsCache.getOddCache();
            for (Map.Entry<String, AndroidApp> entryApp : appMap.entrySet()) {
                AppThreatFactors threatFactors = oddCache.get(entryApp.getKey());
                // Offline fallback per app: a null result is skipped and that app stays in the
                // map, so it is not removed and gets no analysis type here.
                if (threatFactors == null) { //app not in odd cache - get policy TF
                    AppThreatFactorsDetails appThreatFactors = this.threatFactorsProvider.getThreatFactors(entryApp.getValue());
                    if (appThreatFactors != null) {
                        appThreatFactorsList.add(appThreatFactors);
                    }
                } else { //app in odd cache - use the cached TF
                    final AndroidApp appBasicInfo = entryApp.getValue();
                    Logger.debug(String.format("found ODD cache TFs [%s] appId: [%s]",appBasicInfo.getPackageName(),appBasicInfo.getAppID()));
                    appThreatFactorsList.add(threatFactorsCache.toDetails(threatFactors));
                }
            }
        }

        // evaluate according to device policy
        if (CollectionUtils.isNotEmpty(appThreatFactorsList)) {
            Logger.debug("get TF returned",appThreatFactorsList.size()," apps");
            // evaluate according to device policy
            policyUtils.checkThreatFactors(appThreatFactorsList, appMap, retList, false);
            // remove apps with threats
            for (AppThreatFactorsDetails appThreatFactorsDetails : appThreatFactorsList) {
                if (ThreatFactorsUtils.hasThreatFactors(appThreatFactorsDetails.getThreatFactors())) {
                    appMap.remove(appThreatFactorsDetails.getHash());
                }
                // Unlike the server cache stage, the analysis type is recorded for every returned
                // detail regardless of the analysis counter, and it replaces any type an earlier
                // stage put under the same key.
                appAnalyzeTypeMap.put(appThreatFactorsDetails.getHash(), AnalysisType.convertToType(appThreatFactorsDetails.getState()));
            }

            Logger.info(String.format("After get TF: %s threats, %s apps left", retList.size(), appMap.size()));
        }
        return retList;
    }

    /**
     * Keys apps by app ID, so a later app with the same ID replaces the earlier one. Apps are
     * reported to the tracker only for lists of two or more, and a null or empty list yields an
     * empty map.
     */
    private Map<String, AndroidApp> createAppsMap(List<AndroidApp> appList) {
        Map<String, AndroidApp> retMap = new HashMap<>();
        boolean isLog = false;
        if(CollectionUtils.isNotEmpty(appList)) {
            isLog = appList.size() > 1;
            for (AndroidApp androidApp : appList) {
                retMap.put(androidApp.getAppID(), androidApp);
                if(isLog) {
                    analysisTracker.trackApp(androidApp.getPackageName());
                }
            }
        }else {
            Logger.warn("GOT EMPTY APP LIST");
        }
        return retMap;
    }

    private void startFastAnalysis(ArrayList<AndroidApp> apps) {
        final int size = apps.size();
        // schedule the apps in chunks of 10
        for (int startIndex = 0; startIndex < size; startIndex += 10) {
            // Example: 23 apps give chunks [0,10), [10,20) and [20,23); Math.min keeps the last
            // end index inside the list.
            int endIndex = Math.min(startIndex + 10, size);
            List<AndroidApp> sublist = apps.subList(startIndex, endIndex);
            Logger.debug("startFastAnalysis: call startJob with",sublist.size()," apps - [start index =", startIndex, "] [end index =",  endIndex, " ]");
            // enqueueSync writes each chunk to the cache and only its cache key goes into the work
            // input. The request waits for a connected network and is enqueued with
            // APPEND_OR_REPLACE.
            OneTimeWorkRequest workRequest = workScheduler.createRequest(FastAnalysisWorker.class)
                    .setConstraints(new Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build())
                    .setInputData(FastAnalysisWorker.enqueueSync(cacheUtils, sublist))
                    .build();
            workScheduler.enqueue(workRequest, ExistingWorkPolicy.APPEND_OR_REPLACE);
        }
        if (Utils.isSDKLibrary()) {
            List<String> uniquePackageNames = new ArrayList<>();
            for (AndroidApp info : apps) {
                uniquePackageNames.add(info.getAppID());
            }
        }
    }


    /**
     * Handle the app list to sync.
     *
     * @param appMap apps to sync
     */
    private void startFastAnalysisJob(Map<String, AndroidApp> appMap) {
        // Only apps still in the map after all earlier stages reach here, so apps resolved by
        // policy, server cache or threat factor lookup are not queued for sync.
        if (MapUtils.isNotEmpty(appMap)) {
            ArrayList<AndroidApp> apps = new ArrayList<>(appMap.values());
            Logger.info("Starting FastAnalysisJob, apps left: " + apps.size() );
            startFastAnalysis(apps);
        } else {
            Logger.info("fast analysis not needed");
        }
    }

    /**
     *check for threat factors with server
     */
    private void checkAppsPolicy(final AndroidAppsWrapper androidAppsWrapper) {
        List<BasicThreatModel> threatList = new ArrayList<>();
        final Map<String, AnalysisType> appAnalyzeTypeMap = new HashMap<>();
        final Map<String, AndroidApp> appMap;
        Set<String> newApksHashes = null;
        final boolean isSingleApp;
        AndroidApp singleApp = androidAppsWrapper.getInstalledApp();

        // A wrapper with an installed app is treated as a single app flow for that one app.
        // Otherwise the list is used, and an aggregated list also counts as single app, so online
        // it skips the server cache and it never sets newApksHashes.
        if (singleApp == null) {
            appMap = createAppsMap(androidAppsWrapper.getAppList());
            isSingleApp = androidAppsWrapper.isAggregated();
            if(!isSingleApp) {
                // The copy is taken before any stage removes entries, so it holds every app ID of
                // a full list scan for the invalidation at the end.
                newApksHashes = new HashSet<>(appMap.keySet());
            }
        }else {
            appMap = createAppsMap(Collections.singletonList(androidAppsWrapper.getInstalledApp()));
            isSingleApp = true;
            Logger.info("singleApp scan found");

        }

        final int size = appMap.size();
        Logger.info(String.format("Start with %s apps",size));

        // check the apps against the policy list
        if (!Utils.isSDKLibrary()) {
            List<BasicThreatModel> retList = checkInPolicy(appMap, appAnalyzeTypeMap);
            if (CollectionUtils.isNotEmpty(retList)) {
                threatList.addAll(retList);
            }
        }

        try {
            boolean isOnline = utils.isConnected(false);

            //check apps in server cache if needed
            if(!isSingleApp || !isOnline) {
                List<BasicThreatModel> retList = checkServerCache(appMap, appAnalyzeTypeMap, isOnline);
                if (CollectionUtils.isNotEmpty(retList)) {
                    threatList.addAll(retList);
                }
            }

            //get threat factors for unknown apps (from server or from odd)
            if(MapUtils.isNotEmpty(appMap)){
                // size is the count before any removals, so the single app flag passed on is true
                // only when exactly one app came in.
                List<BasicThreatModel> retList =  getThreatFactors(appMap, appAnalyzeTypeMap, isOnline, size == 1);
                if (CollectionUtils.isNotEmpty(retList)) {
                    threatList.addAll(retList);
                }
            }

            if (isOnline) {
                startFastAnalysisJob(appMap);
            } else {
                Logger.info("No connection skipping fast analysis");
            }

            // store analysis types for the apps
            Logger.info("appAnalyzeTypeMap size: " + appAnalyzeTypeMap.size() + ", threats found: " + threatList.size()+", is install flow:" + isSingleApp);
            // Stored for all apps that got a type in any stage, including those removed from the
            // map.
            threatFactorsStore.storeAnalysisTypes(appAnalyzeTypeMap);

            threatReporter.reportAnalysis(threatList, true,isSingleApp, androidAppsWrapper);

            // Invalidation needs a connection and a full, non-aggregated scan with at least one
            // app.
            if(isOnline && CollectionUtils.isNotEmpty(newApksHashes)) {
                threatFactorsCache.invalidateCache(newApksHashes);
            } else {
                Logger.info("Skip invalidate cache, is install flow:" + isSingleApp);
            }
        } catch (Exception e) {
            Logger.errorWithCause("Error getting threat factors", e);
            // Rethrown after logging so analyzeApps turns it into a false result, which the
            // subclasses use to decide on a retry.
            throw e;
        } finally {
            Logger.debug("End of checkAppsPolicy");
        }
    }

    /**
     * Returns null when parsing throws, so callers must check the result.
     */
    protected AndroidAppsWrapper parseWrapper(String data) {
        AndroidAppsWrapper androidAppsWrapper = null;
        try {
            Logger.info("Converting AndroidAppsWrapper");
            androidAppsWrapper = wrapperParser.parse(data);
        } catch (Exception e) {
            Logger.error("Failed to convert AndroidAppsWrapper", e);
        }
        return androidAppsWrapper;
    }

    /**
     * Evaluates the sync results with the flag set to true, clears the synced apps as pending,
     * reports any threats, then removes each app that got a result from the caller's map. Nothing
     * is done for a null or empty result list, and any exception is logged and dropped, so the
     * caller cannot tell that the update failed.
     */
    protected void handleSyncResults(ArrayList<AppThreatFactorsDetails> syncResults, Map<String, AndroidApp> appMap) {

        synchronized (syncLock) {
            try {
                if (!CollectionUtils.isNotEmpty(syncResults)) {
                    Logger.info("empty sync results");
                    return;
                }

                ArrayList<BasicThreatModel> retList = new ArrayList<BasicThreatModel>();
                policyUtils.checkThreatFactors(syncResults, appMap, retList, true);

                Logger.info(String.format("After sync TF: %s threats, %s apps sync", retList.size(), appMap.size()));

                // clearPendingApps is called before the removals below, so it sees every app that
                // was passed in, including those without a result.
                final Set<String> syncPackages = appMap.keySet();
                // clear the synced apps in ThreatFactorsStore
                threatFactorsStore.clearPendingApps(syncPackages);

                if (CollectionUtils.isNotEmpty(retList)) {
                    threatReporter.reportThreats(retList);
                }

                // remove all the synced packages that we got a success response for from Map
                for (AppThreatFactorsDetails appThreatFactorsDetails : syncResults) {
                    appMap.remove(appThreatFactorsDetails.getHash());
                }
            } catch (Exception e) {
                Logger.warn("Error after sync TF");
            }
        }
    }

    //returns false if the analysis should be retried
    protected boolean analyzeApps(final AndroidAppsWrapper androidAppsWrapper){
        // Returns true only when checkAppsPolicy completes; server down, no response and any other
        // exception all give false. The finally block records the analysis time and clears the
        // status on every path, success included.
        synchronized (syncLock) {
            try {
                statusReporter.setStatus(AnalysisStatusReporter.AnalysisStatus.AnalyzeApps, "Analyzing Apps");
                checkAppsPolicy(androidAppsWrapper);
                // Reached only on success, so a failed pass does not finish the tracked analysis.
                analysisTracker.finishAnalysis();
                return true;
            } catch (ServerDownException | ServerNoResponseException e) {
                Logger.warn("Server is down. stop sending messages to server.  We will try later");
            } catch (Exception e) {
                Logger.error("Got the following error when retry sending threat list message to server", e);
            } finally {
                prefs.setAnalysisTime(new Date().getTime());
                statusReporter.clearStatus(AnalysisStatusReporter.AnalysisStatus.AnalyzeApps);
            }

            return false;
        }
    }

    /**
     * An installed app gives its package name; otherwise the package names are joined by
     * List.toString, for example apps a and b give "[a, b]".
     */
    protected String describeApps(final AndroidAppsWrapper androidAppsWrapper) {
        String ret;
        AndroidApp installedApp = androidAppsWrapper.getInstalledApp();
        if (installedApp != null) {
            ret = installedApp.getPackageName();
        } else {
            List<String> apps = new ArrayList<>();
            for (AndroidApp app : androidAppsWrapper.getAppList()) {
                apps.add(app.getPackageName());
            }
            ret = apps.toString();
        }
        return ret;
    }

}
