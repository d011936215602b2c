/*
 * Gets threat factors for apps in two ways: batch lookups by APK hash against the server, and a
 * per-app path that runs on-device analysis, attaches its log and serialized indicators to the
 * AppInfo, sends that to the server and stores the reply. Results go to CacheManager through
 * saveAnalysis or saveSyncResult, whose last flag is true for batch results and false for
 * single-app syncs. OddService supplies the on-device analysis.
 */
package com.gallarix.odd;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.network.EventLogger;
import com.gallarix.api.ThreatFactorsFetcher;
import collect.AppInfo;
import com.gallarix.core.shared.model.AppThreatFactorsDetails;
import util.collection.CollectionUtils;
import indicators.CollectorList;
import com.gallarix.serialization.JsonHelper;
import config.ConfigStore;
import entry.Indicator;
import app.log.Logger;
import cache.CacheManager;
import threats.ThreatFactorsRequest;
import org.apache.commons.lang3.ArrayUtils;

public class ThreatFactorSyncer {

    private final JsonHelper jsonHelper;
    private final ConfigStore config;
    private final ThreatFactorsFetcher analysisClient;
    private final OddService oddService;
    private final EventLogger eventReporter;
    private final CollectorList threatFactorMapper;
    private final CacheManager threatReportStore;

    public ThreatFactorSyncer(JsonHelper jsonHelper, ConfigStore config, ThreatFactorsFetcher analysisClient, OddService oddService, EventLogger eventReporter, CollectorList threatFactorMapper, CacheManager threatReportStore) {
        this.jsonHelper = jsonHelper;
        this.config = config;
        this.analysisClient = analysisClient;
        this.oddService = oddService;
        this.eventReporter = eventReporter;
        this.threatFactorMapper = threatFactorMapper;
        this.threatReportStore = threatReportStore;
    }

    /**
     * Converts each indicator the collector list yields for the app into its own JSON string,
     * using a plain Gson rather than JsonHelper's adapters.
     */
    private List<String> serializeThreatFactors(AppInfo appInfo) {
        Gson gson = new Gson();
        List<String> threatFactors = new ArrayList<>();

        for (Indicator indicator : threatFactorMapper.collect(appInfo)) {
            threatFactors.add(gson.toJson(indicator, Indicator.class));
        }

        return threatFactors;
    }

    /**
     * Returns a details object only when analysis succeeds and finds at least one factor, saving
     * it under packageId first; success with no factors and failure both return null, and failure
     * also logs a warning.
     */
    private AppThreatFactorsDetails runOddAnalysis(String apkPath, String apkHash, String packageId, Set<String> foundFactors, StringBuilder log) {

        //Call odd analysis
        boolean analyzeResult = oddService.analyzeApk(apkPath, apkHash, foundFactors, log);
        Logger.debug("calling odd analyze apk. result: "+analyzeResult);

        //Handle the result
        if (analyzeResult) {
            String[] threatFactors = foundFactors.toArray(new String[foundFactors.size()]);
            if (CollectionUtils.isNotEmpty(foundFactors)) {
                AppThreatFactorsDetails result = new AppThreatFactorsDetails(apkHash);
                result.setThreatFactors(threatFactors);
                threatReportStore.saveAnalysis(result, packageId);
                return result;
            }
        } else {
            //Call to ODD apk analyze failed
            Logger.warn(String.format("ODD is failed to analyze: %s, appId: %s", packageId, apkHash));
        }

        // No ODD threat factors found, or the analysis failed
        return null;
    }

    /**
     * Measures the request as UTF-8 bytes and logs that size with the app id; any failure is only
     * logged, so reporting never affects the sync result.
     */
    private void reportSyncBodySize(String request, final String appId) {
        try {
            long size = request.getBytes("UTF-8").length;
            Map<String, Object> fields = new HashMap<>();
            fields.put("sizeInBytes", size);
            fields.put("AppID", appId);
            eventReporter.logEvent(EventLogger.EventKey.Sync_Threat_Factors_Request_Body_Size.getValue(), fields);
        } catch (Exception e) {
            Logger.info("reportSyncBodySize: failed to report syncSize", e);
        }
    }

    /**
     * Splits the hash keys into batches of GET_THREAT_FACTORS_LIMIT, which must be positive, and
     * fetches each batch; for example, 250 keys with a limit of 100 give index ranges 0 to 100,
     * 100 to 200 and 200 to 250. All saves in one call share a single timestamp.
     */
    public List<AppThreatFactorsDetails> fetchThreatFactors(Map<String, AppInfo> hashedIds) {
        int limit = config.readInt(ConfigStore.IntKey.GET_THREAT_FACTORS_LIMIT);
        List<String> allKeys = new ArrayList<>(hashedIds.keySet());
        List<AppThreatFactorsDetails> result = new ArrayList<>();

        long timestamp = System.currentTimeMillis();

        for (int i = 0; i < allKeys.size(); i = i + limit) {
            // take only x-limit elements
            List<String> list = allKeys.subList(i, Math.min(allKeys.size(), i + limit));
            if (list.size() > 0) {

                List<AppThreatFactorsDetails> results = analysisClient.fetchList(new ThreatFactorsRequest(list), "").getResults();

                if (CollectionUtils.isNotEmpty(results)) {
                    for (AppThreatFactorsDetails item : results) {
                        // Only items whose hash matches a requested app and that carry factors are
                        // saved, but every returned item still goes into the result list.
                        AppInfo appInfo = hashedIds.get(item.getHash());
                        if (appInfo != null) {
                            if (ArrayUtils.isNotEmpty(item.getThreatFactors())) {
                                threatReportStore.saveSyncResult(item, appInfo.getPackageName(), timestamp, true);
                            } else {
                                Logger.warn("got no TFs for: " + appInfo.getPackageName() + " hash: " + appInfo.getAppId());
                            }
                        }
                    }
                    result.addAll(results);
                }
            }
        }

        return result;
    }

    /**
     * Runs on-device analysis only, with a fresh factor set and log that are discarded; nothing is
     * sent to the server.
     */
    public AppThreatFactorsDetails analyzeApp(AppInfo app) {
        return runOddAnalysis(app.getApkLocation(), app.getAppId(), app.getPackageName(), new HashSet<>(), new StringBuilder());
    }

    public AppThreatFactorsDetails syncThreatFactors(AppInfo app) {
        StringBuilder oddLog = new StringBuilder();

        String packageName = app.getPackageName();
        Logger.debug("syncThreatFactors, running odd on: " + packageName);
        // The return value is ignored; the analysis matters here for its log text and for any
        // factors it saves to the store.
        runOddAnalysis(app.getApkLocation(), app.getAppId(), packageName, new HashSet<>(), oddLog);
        // The analysis log is stored on the app before serialization, so it is included in the
        // request sent to the server.
        app.setDeviceIndicators(oddLog.toString());
        app.addDeviceIndicators(serializeThreatFactors(app));

        // Serialized through JsonHelper with AppInfo.class as the declared type, the same string
        // that reportSyncBodySize later measures.
        String request = jsonHelper.toJsonWithType(app, AppInfo.class);

        AppThreatFactorsDetails  result = analysisClient.fetchDetails(request, app.getAppId());
        // Saved with the current time and false, unlike the batch path, which passes true.
        threatReportStore.saveSyncResult(result, packageName, System.currentTimeMillis(), false);
        reportSyncBodySize(request, app.getAppId());

        return result;
    }
}
