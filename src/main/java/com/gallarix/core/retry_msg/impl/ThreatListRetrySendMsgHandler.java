/*
 * Turns threat-list messages, which carry installed apps as JSON, into detected threats. Event
 * messages and retry messages are both parsed into an AndroidAppsWrapper and passed to
 * checkAppsPolicy. That method narrows a map from app hash to AppInfo in stages: local policy
 * match, then cached threat factors (skipped for fast analysis), then threat factors from the
 * server when online or from on-device APK analysis when offline. Apps still unresolved while
 * online are sent to fast-analysis jobs in batches of ten, and their results come back through
 * onSyncResults. Both checkAppsPolicy overloads and onSyncResults are synchronized on the handler
 * instance.
 */
package com.gallarix.core.retry_msg.impl;

import android.content.Context;

import com.gallarix.core.R;
import com.gallarix.core.app_manager.AndroidAppsWrapper;
import com.gallarix.core.app_manager.AppAnalyzeType;
import com.gallarix.core.app_manager.AppInfo;
import com.gallarix.core.common.persistence.PersistenceManager;
import com.gallarix.core.common.jobs.IJobEnqueue;
import app.log.Logger;
import com.gallarix.core.common.utils.IPolicyUtils;
import com.gallarix.core.common.utils.ODDUtils;
import com.gallarix.core.common.utils.ScannedAppsUtils;
import com.gallarix.core.common.utils.Utils;
import com.gallarix.core.components.jobs.args.JobArgsBuilder;
import com.gallarix.core.components.tracking.FastAnalysisTracker;
import com.gallarix.core.dao.DevicePropertyDao;
import com.gallarix.core.exceptions.ServerDownException;
import com.gallarix.core.exceptions.ServerNoResponseException;
import com.gallarix.core.json.GsonUtils;
import com.gallarix.core.detection.ThreatsProcessor;
import com.gallarix.core.detection.MalwareDetection;
import com.gallarix.core.indicator.WorkingManager;
import com.gallarix.core.model.EventMsg;
import com.gallarix.core.model.RetryMsg;
import com.gallarix.core.model.policy.AppThreatFactors;
import com.gallarix.core.policy.PolicyApiHandler;
import com.gallarix.core.policy.factors.AppThreatFactorsUtils;
import com.gallarix.core.retry_msg.EventMsgHandler;
import com.gallarix.core.retry_msg.RetryMsgHandler;
import com.gallarix.core.shared.model.AppThreatFactorsDetails;
import com.gallarix.core.shared.model.BasicThreatModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

/**
 * Checks the apps of a threat list message against the policy and their threat factors.
 */
public class ThreatListRetrySendMsgHandler implements EventMsgHandler, RetryMsgHandler {

    /**
     * Also used as the key when reading the stored analyze types in checkAppsPolicy.
     */
    private static final String TAG = ThreatListRetrySendMsgHandler.class.getSimpleName();
    private final FastAnalysisTracker fastAnalysisTracker;
    private final IJobEnqueue mJobEnqueue;

    private final Context _appContext;
    private final WorkingManager mWorkingIndicatorManager;

    Utils mUtils;

    MalwareDetection mMalwareDetection;

    DevicePropertyDao _devicePropertyModelDao;

    PersistenceManager mPersistenceManager;

    IPolicyUtils mPolicyUtils;

    PolicyApiHandler mPolicyApiHandler;

    AppThreatFactorsUtils mAppThreatFactorsUtils;

    ScannedAppsUtils mScannedAppsUtils;

    private final ThreatsProcessor mThreatsProcessor;
    private final ODDUtils mODDUtils;
    private final GsonUtils gsonUtils;

    /**
     * Only stores the collaborators; no work is done until a message arrives.
     */
    public ThreatListRetrySendMsgHandler(Context appContext, Utils utils,
                                         MalwareDetection malwareDetection,
                                         DevicePropertyDao devicePropertyDao,
                                         PersistenceManager persistenceManager,
                                         FastAnalysisTracker fastAnalysisTracker,
                                         IPolicyUtils policyUtils,
                                         PolicyApiHandler policyApiHandler,
                                         AppThreatFactorsUtils appThreatFactorsUtils,
                                         WorkingManager workingIndicatorManager,
                                         ScannedAppsUtils scannedAppsUtils,
                                         ODDUtils oddUtils, IJobEnqueue jobEnqueue, ThreatsProcessor threatsProcessor, GsonUtils gsonUtils) {
        this._appContext = appContext;
        this.mUtils = utils;
        this.mMalwareDetection = malwareDetection;
        this._devicePropertyModelDao = devicePropertyDao;
        this.mPersistenceManager = persistenceManager;
        this.fastAnalysisTracker = fastAnalysisTracker;
        this.mPolicyUtils = policyUtils;
        this.mPolicyApiHandler = policyApiHandler;
        this.mAppThreatFactorsUtils = appThreatFactorsUtils;
        this.mWorkingIndicatorManager = workingIndicatorManager;
        this.mScannedAppsUtils = scannedAppsUtils;
        this.mODDUtils = oddUtils;
        this.mJobEnqueue = jobEnqueue;
        this.mThreatsProcessor = threatsProcessor;
        this.gsonUtils = gsonUtils;
    }

    /**
     * Handles a threat list message coming from the event messaging mechanism.
     */
    public boolean handleMsg(EventMsg msg) throws ServerDownException, ServerNoResponseException {
        boolean retval;

        Logger.info("Start handling threat list message from event messaging mechanism");
        // Returns true when analysis finished without error, and also when the payload is empty or
        // cannot be parsed, because checkAppsPolicy returns quietly in those cases.
        retval = handle(msg.data);

        return retval;
    }

    /* (non-Javadoc)
     * @see com.gallarix.core.retry_msg.EventMsgHandler#handleMsgs(java.util.List)
     */
    @Override
    public boolean handleMsgs(List<EventMsg> messages)
            throws ServerDownException, ServerNoResponseException {
        /*
         * based on the number of messages, call the appropriate handle method (handle multiple messages as one, one by one)
         * if there's only one message, use handleMsg...
         */

        int count = messages.size();
        // A single message goes through handle, which also drives the working indicator and
        // records the last retry time; the aggregated branch below does neither.
        if (count == 1) {
            return handleMsg(messages.get(0));
        } else if (count > 1) {
            boolean retVal = false;
            Logger.info("Start handling aggregated Fast Analysis messages");
            StringBuilder stringBuilder = new StringBuilder();
            // Collects one AppInfo per message, so N fast-analysis messages are checked in one
            // pass instead of N.
            ArrayList<AppInfo> detailsList = new ArrayList<AppInfo>();

            // prepare a wrapper:
            AndroidAppsWrapper androidAppsWrapper = new AndroidAppsWrapper(detailsList);

            for (EventMsg msg : messages) {
                AndroidAppsWrapper wrapper = convertJsonToAndroidAppsWrapper(msg.data);
                // Messages whose JSON fails to parse are skipped, so the batch can hold fewer apps
                // than there were messages.
                if (wrapper != null) {
                    AppInfo appDetails = wrapper.getInstalledApp();
                    detailsList.add(appDetails);

                    fastAnalysisTracker.trackApp(appDetails.getPackageName());

                    stringBuilder.append(appDetails.getAppID());
                    stringBuilder.append(" ");
                    stringBuilder.append(appDetails.getName());
                    stringBuilder.append(" ");
                }
            }

            // The aggregated flag makes checkAppsPolicy treat the batch as fast analysis, which
            // skips the cached threat-factor stage.
            androidAppsWrapper.setAggregated(true);

            try {
                Logger.info("Prepared aggregated message with the following installed apps: " +
                        stringBuilder.toString());
                checkAppsPolicy(androidAppsWrapper);
                fastAnalysisTracker.finishAnalysis();
                retVal = true;
            } catch (ServerDownException | ServerNoResponseException e) {
                Logger.error("Server is down. stop sending messages to server.  We will try later");
                throw e;
            } catch (Exception e) {
                Logger.info("Got the following error when retry sending threat list message to server", e);
                retVal = false;
            }

            return retVal;
        }

        // Reached only for an empty list: nothing is handled and false is returned.
        return false;
    }

    /**
     * Handles a threat list message coming from the retry mechanism.
     */
    @Override
    public boolean handleMsg(RetryMsg retryMsg) throws ServerDownException, ServerNoResponseException {
        boolean retval;

        Logger.info("Start handling threat list message from retry mechanism");
        // Same path as the event entry point, but the JSON comes from the retry payload.
        retval = handle(retryMsg.payload);

        return retval;
    }

    private boolean handle(String threatAppsJson) throws ServerDownException, ServerNoResponseException {
        boolean retVal = false;
        try {
            // The indicator is started before any parsing, so the finally block must always stop
            // it.
            mWorkingIndicatorManager.start(WorkingManager.WorkState.AnalyzeApps, _appContext.getString(R.string.analyzing_apps));
            checkAppsPolicy(threatAppsJson);
            fastAnalysisTracker.finishAnalysis();
            retVal = true;
        } catch (ServerDownException | ServerNoResponseException e) {
            Logger.error("Server is down. stop sending messages to server.  We will try later");
            throw e;
        } catch (Exception e) {
            Logger.info("Got the following error when retry sending threat list message to server", e);
            retVal = false;
        } finally {
            // Runs on every outcome, including rethrown server errors, so the last retry time
            // moves forward even when the attempt fails.
            mPersistenceManager.setLastRetryTime(new Date().getTime());
            mWorkingIndicatorManager.stop(WorkingManager.WorkState.AnalyzeApps);
        }

        return retVal;
    }

    private synchronized void checkAppsPolicy(String threatAppsJson) throws ServerDownException, ServerNoResponseException {
        // A null or empty payload returns without error, so handle still reports success and calls
        // finishAnalysis.
        if (org.apache.commons.lang3.StringUtils.isEmpty(threatAppsJson)) {
            Logger.warn("Got threat list message in retry mechanism with empty app list");
            return;
        }
        AndroidAppsWrapper wrapper = convertJsonToAndroidAppsWrapper(threatAppsJson);
        // Unparseable JSON returns quietly rather than throwing; convertJsonToAndroidAppsWrapper
        // has already logged the failure.
        if (wrapper == null) {
            return;
        }
        checkAppsPolicy(wrapper);
    }

    @SneakyThrows
    private synchronized void checkAppsPolicy(AndroidAppsWrapper wrapper) throws ServerDownException, ServerNoResponseException {
        Logger.info(new Object[]{"checkAppsPolicy"});

        // This list is used for keeping the apps that we need to send to be query for threat factors
        List<String> appsToQuery = new ArrayList<>();

        // This list will contain the results from the server or the cache result.
        List<AppThreatFactorsDetails> tfList = new ArrayList<>();

        // This list will contain the detected threats.
        List<BasicThreatModel> detectedThreats = new ArrayList<>();

        // Collects the analyze type decided for each app hash during this run; it is written to
        // MalwareDetection before threats are processed.
        Map<String, AppAnalyzeType> appAnalyzeTypeMap = new HashMap<>();

        // Analyze types stored from earlier runs; they are used only to decide whether to skip the
        // cache and on-device analysis.
        Map<String, AppAnalyzeType> appAnalyzeTypes = mPersistenceManager.getAnalyzeTypes(TAG);

        //get installed apps list
        List<AppInfo> appList;
        boolean singleApp = false;
        // A wrapper that carries one installed app is a single-app scan; singleApp later triggers
        // the per-app finishApp report after the server call.
        if (wrapper.getInstalledApp() == null) {
            appList = wrapper.getAppList();
        } else {
            appList = new ArrayList<>();
            appList.add(wrapper.getInstalledApp());
            singleApp = true;
            Logger.info("singleApp scan");
        }

        boolean aggregatedData = wrapper.isAggregated();
        // Fast analysis covers a single app or an aggregated batch; in both cases the cache stage
        // is skipped and the server or on-device stage runs directly.
        boolean isFastAnalysis = singleApp || aggregatedData;

        // Keyed by app ID (hash); every later stage removes resolved hashes, so whatever remains
        // is what still needs threat factors.
        Map<String, AppInfo> appsOnDeviceMap = getAppsOnDeviceMapWithTracking(appList);

        Logger.info(String.format("Got %s apps", appList.size()));

        // check policy
        mPolicyUtils.checkInPolicy(appList, detectedThreats);

        // update appAnalyzeTypeMap & remove app from appsOnDeviceMap
        for (BasicThreatModel btm : detectedThreats) {
            // The threat ID is used as the app hash key, so apps matched by policy are not queried
            // again and are recorded as POLICY.
            String appId = btm.getThreatId();
            appsOnDeviceMap.remove(appId);
            appAnalyzeTypeMap.put(appId, AppAnalyzeType.POLICY);
        }

        Logger.info(String.format("Found in policy: %s threats for %s apps, %s apps left", detectedThreats.size(), appList.size(), appsOnDeviceMap.size()));

        try {
            if (!isFastAnalysis) {
                Map<String, AppThreatFactors> cachedTFMap;
                try {
                    // Analyze types are taken from cached states only when the persisted cache
                    // size is at most 10; for example, a size of 10 gives true and 11 gives false.
                    boolean withTypes = mPersistenceManager.getCacheSize() <= 10L;
                    Logger.info("useCachedAppIds: " + withTypes);

                    cachedTFMap = mAppThreatFactorsUtils.getCachedThreatFactors();
                    tfList = new ArrayList<>();

                    // check cache
                    Logger.info(String.format("Trying to get cached TF for %s apps, cache size: %s", appsOnDeviceMap.size(), cachedTFMap.size()));
                    if (!cachedTFMap.isEmpty()) {
                        // Iterates the full appList rather than the narrowed map, so cached
                        // entries for apps already matched by policy can also be added to tfList.
                        for (AppInfo appInfo : appList) {
                            String appHash = appInfo.getAppID();
                            // shouldSkipCache is passed the app hash here, and the stored types
                            // are looked up by that same key.
                            if (cachedTFMap.containsKey(appHash) && !shouldSkipCache(appAnalyzeTypes, appHash)) {
                                AppThreatFactors appThreatFactors = cachedTFMap.get(appHash);
                                tfList.add(appThreatFactors.toAppThreatFactorsDetails());
                                if (withTypes) {
                                    appAnalyzeTypeMap.put(appHash, AppAnalyzeType.convertToType(appThreatFactors.getState()));
                                }
                            }
                        }
                    }

                    if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(tfList)) {
                        // check TF
                        mPolicyUtils.checkThreatFactors(tfList, appsOnDeviceMap, detectedThreats);

                        // Only entries with at least one threat factor are removed; a cached entry
                        // with empty factors leaves its app in the map, so it is queried again
                        // below.
                        for (AppThreatFactorsDetails details : tfList) {
                            if (org.apache.commons.lang3.ArrayUtils.isNotEmpty(details.getThreatFactors())) {
                                appsOnDeviceMap.remove(details.getHash());
                            }
                        }

                        Logger.info(String.format("After cache TF: %s threats, %s apps left", detectedThreats.size(), appsOnDeviceMap.size()));
                    }
                } catch (Exception e) {
                    Logger.warn("Error getting threat factors", e);
                    throw e;
                }
            }

            try {
                // map to list
                for (Map.Entry<String, AppInfo> appInfo : appsOnDeviceMap.entrySet()) {
                    appsToQuery.add(appInfo.getKey());
                }

                // get TF from server
                Logger.info("Trying to get server TF for", appsOnDeviceMap.size(), " apps");
                // When every app is already resolved, there is no server call, no on-device
                // analysis and no sync; processing goes straight to updating types and threats.
                if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(appsToQuery)) {

                    // call server only if there is internet
                    final boolean isConnected = mUtils.isConnected(false);

                    if (isConnected) {
                        Logger.info(String.format("Calling get TF for %s apps", appsToQuery.size()));
                        // Replaces tfList, so cached entries that were already checked above are
                        // not checked or re-cached in the steps below.
                        tfList = mPolicyApiHandler.getThreatFactors(appsToQuery);
                        // For a single-app scan, appsToQuery holds exactly one hash here;
                        // finishApp reports whether the server returned any factors for it.
                        if (singleApp) {
                            AppInfo appDetails = appsOnDeviceMap.get(appsToQuery.get(0));
                            fastAnalysisTracker.finishApp(appDetails.getPackageName(), org.apache.commons.collections4.CollectionUtils.isNotEmpty(tfList));
                        }
                    } else {
                        Logger.info(String.format("we are offline, let's check the TFs with the odd for %s apps", appsToQuery.size()));
                        for (String hash : appsToQuery) {
                            // Apps with a stored type other than PROCESSED are skipped offline;
                            // unknown and PROCESSED apps go through APK analysis.
                            if (shouldSkipODD(appAnalyzeTypes, hash)) {
                                continue;
                            }
                            AppInfo appDetails = appsOnDeviceMap.get(hash);
                            HashSet<String> threatFactors = new HashSet<>();
                            StringBuilder feasibilityPacks = new StringBuilder();
                            // Fills threatFactors (a set, so duplicates collapse) from the APK at
                            // the app's location; feasibilityPacks is filled but not read
                            // afterwards.
                            mODDUtils.analyzeApk(appDetails.getApkLocation(), appDetails.getAppID(), threatFactors, feasibilityPacks);

                            String[] tfArray = threatFactors.toArray(new String[threatFactors.size()]);
                            // Apps with no factors found get no entry, so they stay in the map;
                            // offline, that map is not synced.
                            if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(threatFactors)) {
                                AppThreatFactorsDetails tfItem = new AppThreatFactorsDetails(hash);
                                tfItem.setThreatFactors(tfArray);

                                tfList.add(tfItem);
                            }
                        }
                    }

                    if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(tfList)) {
                        Logger.info("get TF returned", tfList.size(), " apps");

                        // check TFs
                        mPolicyUtils.checkThreatFactors(tfList, appsOnDeviceMap, detectedThreats);

                        // cache TFs
                        long cacheUntil = System.currentTimeMillis() + mAppThreatFactorsUtils.getCacheDuration();
                        Logger.info("Updating", tfList.size(), " TF until", cacheUntil);
                        for (AppThreatFactorsDetails details : tfList) {
                            if (org.apache.commons.lang3.ArrayUtils.isNotEmpty(details.getThreatFactors())) {
                                String hash = details.getHash();
                                // Only server results are cached; factors from offline APK
                                // analysis are used for this run but not stored.
                                if (isConnected) {
                                    mAppThreatFactorsUtils.cacheThreatFactors(details, appsOnDeviceMap.get(hash).getPackageName(), cacheUntil);
                                }
                                // Apps with factors are resolved and leave the map, so only apps
                                // without factors are sent to sync.
                                appsOnDeviceMap.remove(hash);
                            }

                            // A type is recorded for every returned entry, including entries with
                            // empty factors, which stay in the map for sync.
                            appAnalyzeTypeMap.put(details.getHash(), AppAnalyzeType.convertToType(details.getState()));
                        }

                        Logger.info(String.format("After get TF: %s threats, %s apps left", detectedThreats.size(), appsOnDeviceMap.size()));

                        // call sync api
                        callSyncAppApi(appsOnDeviceMap, isConnected);
                    } else {
                        // call sync api
                        callSyncAppApi(appsOnDeviceMap, isConnected);
                    }
                }

                Logger.info("appAnalyzeTypeMap size: " + appAnalyzeTypeMap.size() + ", threats found: " + detectedThreats.size() + ", is fast analysis:" + isFastAnalysis);

                // Types are written before processThreats runs, covering POLICY matches and any
                // types taken from the cache or server results.
                mMalwareDetection.updateAnalyzeTypes(appAnalyzeTypeMap);

                // With an empty app list, threats are still processed, but the finished toast is
                // not requested when no threats are found.
                boolean showToastFinishedIfNoThreats = org.apache.commons.collections4.CollectionUtils.isNotEmpty(appList);

                mThreatsProcessor.processThreats(detectedThreats, showToastFinishedIfNoThreats, isFastAnalysis, wrapper);
            } catch (Exception e) {
                Logger.warn("Error getting threat factors", e);
                throw e;
            }
        } finally {
            // Logs the end marker on both normal return and rethrown exceptions.
            Logger.info(new Object[]{"End of checkAppsPolicy"});
        }
    }

    private void callSyncAppApi(Map<String, AppInfo> appsOnDeviceMap, boolean isConnected) {
        // Jobs are started only when apps remain unresolved and the device is online.
        if (org.apache.commons.collections4.MapUtils.isNotEmpty(appsOnDeviceMap) && isConnected) {
            Logger.info("Trying to sync TF for", appsOnDeviceMap.size(), " apps");
            ArrayList<AppInfo> appsOnDevice = new ArrayList<AppInfo>(appsOnDeviceMap.values());

            Logger.info("Starting FastAnalysisJob");

            startFastAnalysis(appsOnDevice);
        } else {
            Logger.info("Sync not needed");
        }
    }

    /**
     * Splits the apps into consecutive batches of ten and enqueues one job per batch.
     */
    private void startFastAnalysis(ArrayList<AppInfo> appsOnDevice) {
        final int APPS_PER_JOB = 10;

        int len = appsOnDevice.size();
        for (int i = 0; i < len; i = i + APPS_PER_JOB) {
            // Clamped to the list size; for example, 23 apps give the batches [0,10), [10,20) and
            // [20,23), which is three jobs.
            int endIndex = i + APPS_PER_JOB;
            endIndex = Math.min(endIndex, len);
            // Builds a view over the shared list with subList, and the job arguments are built
            // from that view right away.
            List<AppInfo> appsForJob = appsOnDevice.subList(i, endIndex);
            Logger.info("startFastAnalysis: call startJob with", (endIndex - i), " apps - [start index =", i, "] [end index =", endIndex, " ]");
            String argument = JobArgsBuilder.Companion.buildArgs(appsForJob);
            // Enqueued with the APPEND policy under the same job name, once for each batch.
            mJobEnqueue.startJob("FAST_ANALYSIS_JOB", IJobEnqueue.JobHandlerPolicy.APPEND, argument, null, false);
        }
    }

    // skip the cached TF of an app that was already fast-analyzed (outside the SDK library) or fully processed.
    private boolean shouldSkipCache(Map<String, AppAnalyzeType> appAnalyzeTypes, String packageName) {
        // Returns false when no type is stored for the key or the lookup throws, so the cached
        // factors are then used.
        try {
            if (appAnalyzeTypes.containsKey(packageName)) {
                AppAnalyzeType appAnalyzeType = appAnalyzeTypes.get(packageName);
                // FAST entries are skipped only outside SDK-library builds, while PROCESSED
                // entries are skipped in every build.
                boolean shouldSkipFastAnalysis = !Utils.isSDKLibrary() && AppAnalyzeType.FAST.equals(appAnalyzeType);
                boolean shouldSkipFullAnalysis  = AppAnalyzeType.PROCESSED.equals(appAnalyzeType);
                return shouldSkipFastAnalysis || shouldSkipFullAnalysis ;
            }
        } catch (Exception e) {
            Logger.info("failed to check app analyze type", e);
        }
        return false;
    }

    /**
     * Returns false when no type is stored or the lookup fails, so on-device analysis runs by
     * default.
     */
    private boolean shouldSkipODD(Map<String, AppAnalyzeType> appAnalyzeTypes, String packageName) {
        try {
            // skip apps that have a known analyze type other than PROCESSED
            if (appAnalyzeTypes.containsKey(packageName)) {
                AppAnalyzeType appAnalyzeType = appAnalyzeTypes.get(packageName);
                if (!AppAnalyzeType.PROCESSED.equals(appAnalyzeType)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.info("shouldSkipODD: failed to check app analyze type", e);
        }
        return false;
    }

    /**
     * Handles the factors returned by a sync for the given apps; every error is logged and
     * swallowed, so callers never see an exception.
     */
    public synchronized void onSyncResults(ArrayList<AppThreatFactorsDetails> tfArray, Map<String, AppInfo> appsOnDeviceMap) {
        try {

            //check TFs
            if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(tfArray)) {
                ArrayList<BasicThreatModel> detectedThreats = new ArrayList<>();
                // Threats found here go into a fresh list, separate from any earlier
                // checkAppsPolicy run.
                mPolicyUtils.checkThreatFactors(tfArray, appsOnDeviceMap, detectedThreats);

                Logger.info(String.format("After sync TF: %s threats, %s apps sync", detectedThreats.size(), appsOnDeviceMap.size()));

                // This runs before the removal loop below, so every app in the map at this point
                // is marked FAST, whether or not a result came back for it.
                Set<String> appsSynced = appsOnDeviceMap.keySet();
                // mark the synced apps as fast-analyzed
                mMalwareDetection.updateAnalyzeTypes(appsSynced, AppAnalyzeType.FAST);

                // Unlike checkAppsPolicy, processThreats is called only when at least one threat
                // was found.
                if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(detectedThreats)) {
                    mThreatsProcessor.processThreats(detectedThreats);
                }

                long cacheUntil = System.currentTimeMillis() + mAppThreatFactorsUtils.getCacheDuration();
                Logger.info("Updating", tfArray.size(), " sync TF until", cacheUntil);
                for (AppThreatFactorsDetails details : tfArray) {
                    String hash = details.getHash();

                    AppInfo appDetails = appsOnDeviceMap.get(hash);
                    // Results for hashes not in the map are not cached; unlike the server path, an
                    // entry is cached even when its threat factors are empty.
                    if (appDetails != null) {
                        mAppThreatFactorsUtils.cacheThreatFactors(details, appDetails.getPackageName(), cacheUntil);
                    }

                    // Removes each returned hash from the caller's map, so after the loop it holds
                    // only the apps the sync returned nothing for.
                    appsOnDeviceMap.remove(hash);
                }

            } else {
                Logger.info("empty sync results");
            }

        } catch (Exception e) {
            Logger.error("Error after sync TF", e);
        }
    }

    /**
     * Converts a list of apps to a map (appHash -> AppInfo).
     * If the list contains more than 1 app, all apps are tracked by package name.
     */
    private Map<String, AppInfo> getAppsOnDeviceMapWithTracking(List<AppInfo> appList) {
        Map<String, AppInfo> appsOnDeviceMap = new HashMap<>();

        // A null list gives an empty map, which leaves nothing to query or sync.
        if (appList != null) {
            boolean isTracking = appList.size() > 1;

            for (AppInfo appDetails : appList) {
                // Apps that share an app ID collapse into one entry, with the last one kept,
                // although each of them is still tracked.
                appsOnDeviceMap.put(appDetails.getAppID(), appDetails);
                if (isTracking) {
                    fastAnalysisTracker.trackApp(appDetails.getPackageName());
                }
            }
        }
        return appsOnDeviceMap;
    }

    /**
     * Returns null on any parse failure; callers treat null as nothing to handle.
     */
    private AndroidAppsWrapper convertJsonToAndroidAppsWrapper(String json) {
        AndroidAppsWrapper appsWrapper = null;
        try {
            Logger.info("Converting AndroidAppsWrapper");
            appsWrapper = gsonUtils.fromJson(json);
        } catch (Exception e) {
            Logger.info("Failed to convert AndroidAppsWrapper", e);
        }
        return appsWrapper;
    }
}
