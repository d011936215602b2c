/*
 * Drains cached per-install app wrappers in one worker run. cacheWrapper stores each wrapper as
 * JSON under a shared cache name; doWork loads every entry and runs one analysis, either on a
 * single wrapper or on an aggregate of the wrappers' installed apps. On success it deletes the
 * entries it read and enqueues itself again if new entries arrived during an aggregated run. A
 * failed analysis is retried once, after which the work reports success and its entries stay
 * cached.
 */
package com.gallarix.core.app_processor;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.gallarix.core.app_manager.AndroidAppsWrapper;
import com.gallarix.core.common.utils.CacheUtils;

import apps.AndroidApp;
import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class ExpressAppAnalysisWorker extends BaseAppAnalysisWorker {

    private static final String cacheName = "ExpressAppAnalysisWorker";

    public ExpressAppAnalysisWorker(Context context, WorkerParameters params) {
        super(context, params);
        // Injection fills the inherited fields, such as cacheUtils and workScheduler, that the
        // rest of the worker relies on.
        getWorkerComponent().inject(this);
    }

    public static void cacheWrapper(CacheUtils cacheUtils, AndroidAppsWrapper wrapper){
        String json = new Gson().toJson(wrapper);
        cacheUtils.putCache(cacheName, json);
    }

    private boolean hasCachedWrappers() {
        List<String> fileNames = cacheUtils.getCacheFileNames(cacheName);
        return fileNames != null && !fileNames.isEmpty();
    }

    private List<AndroidAppsWrapper> loadCachedWrappers(final List<String> cacheIds) {
        List<AndroidAppsWrapper> retList = new ArrayList<>();
        List<String> allCache = cacheUtils.getAllCache(cacheIds);
        // A null from the cache layer is passed on as null; entries that fail to parse are
        // skipped.
        if (allCache == null) {
            return null;
        }

        for (String json : allCache) {
            AndroidAppsWrapper wrapper = parseWrapper(json);
            if (wrapper != null) {
                retList.add(wrapper);
            }
        }

        return retList;
    }

    /**
     * Takes only each wrapper's installed app, so every wrapper in the list needs one. The result
     * is marked aggregated, which checkAppsPolicy treats as a single app flow without cache
     * invalidation.
     */
    public AndroidAppsWrapper aggregateWrappers(final List<AndroidAppsWrapper> list) {
        ArrayList<AndroidApp> apps = new ArrayList<>();
        AndroidAppsWrapper aggregatedWrapper = new AndroidAppsWrapper(apps);

        for (AndroidAppsWrapper androidAppsWrapper : list) {
            final AndroidApp installedApp = androidAppsWrapper.getInstalledApp();
            apps.add(installedApp);
            analysisTracker.trackApp(installedApp.getPackageName());
        }

        aggregatedWrapper.setAggregated(true);
        return aggregatedWrapper;
    }

    @Override
    public Result doWork(Data inputData) {
        final List<String> cacheFileNames = cacheUtils.getCacheFileNames(cacheName);
        if (cacheFileNames == null || cacheFileNames.isEmpty()) {
            Logger.warn("Failed to fetch android apps wrappers cache file names");
            return Result.success();
        }
        final List<AndroidAppsWrapper> wrappers = loadCachedWrappers(cacheFileNames);
        if (wrappers != null && !wrappers.isEmpty()) {
            // One wrapper is analyzed as is; two or more are merged into one aggregated wrapper.
            final boolean isAggregated = wrappers.size() > 1;
            final AndroidAppsWrapper androidAppsWrapper = isAggregated ? aggregateWrappers(wrappers) : wrappers.get(0);

            Logger.info(isAggregated ? "Start handling aggregated single app analysis for " + wrappers.size() + " apps:\n" + describeApps(androidAppsWrapper) : "Start handling single app analysis for: " + describeApps(androidAppsWrapper));

            // limit retries - retry only once
            if (analyzeApps(androidAppsWrapper)) {
                // Deletes only the names read at the start, so entries added during the analysis
                // survive for the next run.
                cacheUtils.deleteCaches(cacheFileNames);
                // when cached wrappers are left after an aggregated run
                if (isAggregated && hasCachedWrappers()) {
                    workScheduler.enqueue(ExpressAppAnalysisWorker.class);
                }
                return Result.success();
            } else {
                // Attempt count 0 gives one retry. On later attempts success is returned so the
                // work ends, and the cache entries stay for a later run.
                if (getRunAttemptCount() < 1) {
                    return Result.retry();
                } else {
                    return Result.success();
                }
            }
        } else {
            Logger.warn("Failed to fetch android apps wrapper from cache");
            return Result.success();
        }
    }

}
