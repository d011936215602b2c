/*
 * Syncs threat factors in the background for one chunk of apps queued by the analysis. enqueueSync
 * stores the app list as JSON in the cache and returns work input that holds only the cache key.
 * doWork reads and parses that list, fetches threat factors for each app that has none from the
 * server yet, and passes the non-null results to handleSyncResults. The cache entry is deleted
 * after a normal run but stays when an exception escapes, so the single retry can read it again.
 */
package com.gallarix.core.app_processor;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gallarix.core.common.utils.CacheUtils;
import com.gallarix.core.common.utils.IPolicyUtils;
import com.gallarix.core.common.utils.Utils;
import com.gallarix.core.exceptions.NetworkConnectException;
import com.gallarix.core.policy.ThreatFactorsProvider;
import com.gallarix.core.shared.model.AppBasicInfo;
import com.gallarix.core.shared.model.AppThreatFactorsDetails;

import app.log.Logger;
import cache.ThreatFactorsCache;
import util.CollectionUtils;
import util.MapUtils;
import tracking.AnalysisTracker;
import adapters.DateAdapter;
import threats.ThreatFactorsStore;
import threats.ThreatReporter;
import apps.AndroidApp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Worker that syncs threat factors for apps that have no server threat factors yet.
 */
public final class FastAnalysisWorker extends BaseAppAnalysisWorker {

    private static final String cacheName = "FastAnalysisWorker";
    /**
     * Input data key under which enqueueSync writes the cache UUID and doWork reads it back.
     */
    private static final String cacheUuidKey = FastAnalysisWorker.class.getSimpleName() + ".sync_apps_cache_uuid";

    @Inject
    Utils utils2;

    @Inject
    ThreatFactorsProvider threatFactorsProvider2;

    @Inject
    ThreatReporter threatReporter2;

    @Inject
    ThreatFactorsCache threatFactorsCache2;


    @Inject
    IPolicyUtils policyUtils2;

    @Inject
    ThreatFactorsStore threatFactorsStore2;

    @Inject
    AnalysisTracker analysisTracker2;

    @Inject
    CacheUtils cacheUtils2;

    private final Gson gson;

    public FastAnalysisWorker(Context context, WorkerParameters params) {
        super(context, params);
        getWorkerComponent().inject(this);
        // Date fields in the cached app list are parsed through DateAdapter.
        gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateAdapter()).create();
    }

    /**
     * Build data using the given apps.
     *
     * @param appsForSync apps for ThreatFactor syncing
     * @return Data object to start the worker with
     */
    public static Data enqueueSync(CacheUtils cacheUtils, List<AndroidApp> appsForSync) {
        String json = new Gson().toJson(appsForSync);
        // putCache returns the UUID of this chunk's entry, which is all the work input carries.
        String cacheUuid = cacheUtils.putCache(cacheName, json);

        return new Data.Builder()
                .putString(cacheUuidKey, cacheUuid)
                .build();
    }

    /**
     * Get actual data from server.
     */
    private AppThreatFactorsDetails syncThreatFactors(AppBasicInfo appBasicInfo) {
        // A failed fetch yields null while the device is still connected. If it is not,
        // NetworkConnectException escapes to doWork, which turns it into a retry on the first
        // attempt.
        AppThreatFactorsDetails retVal = null;
        try {
            Logger.info(String.format("Calling sync TF for package: [%s], id: [%s]", appBasicInfo.getPackageName(),appBasicInfo.getAppID()));
            retVal = threatFactorsProvider2.fetchThreatFactors(appBasicInfo);
        } catch (Exception e) {
            Logger.errorWithCause("FastAnalysisJobHandler: syncThreatFactors: Error sync threat factors", e);
            if (!utils2.isConnected()) {
                throw new NetworkConnectException();
            }
        }
        return retVal;
    }

    /**
     * Syncs threat factors for the apps that have no server threat factors yet.
     *
     * @param apps apps to sync with server
     * @param singleApp whether a single app is synced
     */
    private void handleWithOnDevicePolicy(List<AndroidApp> apps, boolean singleApp) {
        Logger.info("FastAnalysisJobHandler: handleWithOnDevicePolicy: sync with device config threat factors");
        if (CollectionUtils.isEmpty(apps)) {
            Logger.warn("FastAnalysisJobHandler: handleWithOnDevicePolicy: Got empty list to sync");
            return;
        }

        ArrayList<AppThreatFactorsDetails> appThreatFactors = new ArrayList<>();
        Map<String, AndroidApp> appMap = new HashMap<>();
        for (AndroidApp app : apps) {
            String appId = app.getAppID();
            // Apps that already have server threat factors are skipped, and apps whose fetch
            // returned null stay out of appMap, so only apps with results are evaluated.
            if(!threatFactorsCache2.hasServerThreatFactors(appId)) {
                AppThreatFactorsDetails details = syncThreatFactors(app);
                if (details != null) {
                    appThreatFactors.add(details);
                    appMap.put(appId, app);
                } else {
                    Logger.warn("Sync TF returned null for "+appId);
                }
            } else {
                Logger.info("We already has server TF for "+appId);
            }
        }

        if(MapUtils.isNotEmpty(appMap)){
            // singleApp is true only for a chunk of exactly one app; the tracker marks that app
            // started and tracks it before its results are handled.
            if(singleApp){
                analysisTracker2.markStarted(apps.get(0).getPackageName());
                analysisTracker2.trackApp(apps.get(0).getPackageName());
            }
            handleSyncResults(appThreatFactors, appMap);
        }
    }


    @Override
    public Result doWork(Data inputData) {

        Logger.info("FastAnalysisJobHandler: executeJob start");
        Result retval;
        try {
            String cacheUuid = inputData.getString(cacheUuidKey);
            // A missing or empty key fails the work at once, without a retry.
            if (cacheUuid == null || cacheUuid.isEmpty()) {
                Logger.error("Failed to pull cache UUID from input data");
                return Result.failure();
            }

            String json = cacheUtils2.getCache(cacheName, cacheUuid);
            if (!TextUtils.isEmpty(json)) {
                Type listType = new TypeToken<Collection<AndroidApp>>(){}.getType();
                List<AndroidApp> destList = gson.fromJson(json, listType);
                if (CollectionUtils.isNotEmpty(destList)) {
                    final int size = destList.size();
                    Logger.info("We have " + size + " apps to sync");
                    handleWithOnDevicePolicy(destList, size == 1);
                }
            }
            // Reached only when no exception was thrown, so a run that fails keeps its entry for
            // the retry.
            cacheUtils2.deleteCache(cacheName, cacheUuid); // clear either way

            retval = Result.success();
        } catch (Exception e) {
            // Attempt count 0 retries once; any later failure ends as failure.
            boolean willRetry = getRunAttemptCount() < 1;
            Logger.error("Failed to sync apps "+"[retrying="+willRetry+"]"+"", e);
            retval = willRetry ? Result.retry() : Result.failure();

        }
        return retval;
    }
}
