/*
 * Gathers device check results, diffs them against stored property rows and reports the changes.
 * runWork reads a cache id and a periodic flag from the input built by buildInputData.
 * processProperties then either loads a cached batch of results, or runs every injected Check and
 * adds the stored network-threat values. The result goes to storeProperties and reportProperties
 * from the base class. All instances share one static lock, so only one batch is processed at a
 * time in the process.
 */
package com.gallarix.core.device.properties;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.gallarix.detection.DeviceCheck;
import com.gallarix.detection.NetworkThreat;
import com.gallarix.detection.RootIndicator;
import com.gallarix.check.CheckResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core2.CacheFiles;
import app.log.LogCategory;
import app.log.Logger;
import app.protect.monitor.CategoryMonitor;
import app.threat.DevicePropertyModel;
import app.typeutil.StringUtils;
import check.Check;
import util.collection.CollectionUtils;

public class DevicePropertiesWorker extends BasePropertiesWorker {
    /**
     * Static, so runWork calls of every instance are serialized and their store reads and writes
     * cannot interleave.
     */
    private final static Object lock = new Object();

    /**
     * Every NetworkThreat name plus VpnServiceSuspendedAndroid, filled once when the class loads.
     */
    static final List<String> deviceCheckNames = new ArrayList<>();
    /**
     * Every RootIndicator name, passed to findByNames when loading the stored rows to diff
     * against.
     */
    private final static List<String> propertyNames = new ArrayList<>();

    List<Check> detectors;

    CacheFiles cache;
    CategoryMonitor activityTracker;

    static {
        NetworkThreat[] networkThreats = NetworkThreat.values();
        for (int i = 0, networkThreatsLength = networkThreats.length; i < networkThreatsLength; i++) {
            deviceCheckNames.add(networkThreats[i].name());
        }

        deviceCheckNames.add(DeviceCheck.VpnServiceSuspendedAndroid.name());


        RootIndicator[] rootIndicators = RootIndicator.values();
        for (int i = 0, rootIndicatorsLength = rootIndicators.length; i < rootIndicatorsLength; i++) {
            propertyNames.add(rootIndicators[i].name());
        }
    }

    public DevicePropertiesWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
        injectComponent().handleDeviceProperties(this);
    }

    /**
     * Only the returned cache id goes into the input, not the JSON itself. With no results no id
     * is put, so runWork finds null and calculates from scratch; e.g. buildInputData(cache, false)
     * yields only is_periodic_scan=false, a forced full resend.
     */
    public static Data buildInputData(CacheFiles cache, boolean isPeriodicScan, CheckResult... value) {
        Data.Builder builder = new Data.Builder();
        if (value.length > 0) {
            String cacheId = cache.write("DeviceProps", new Gson().toJson(value));
            builder.putString("properties_cache_id", cacheId);
        }
        builder.putBoolean("is_periodic_scan", isPeriodicScan);

        return builder.build();
    }


    private List<CheckResult> collectCurrentProperties(Map<String, String> knownValues) {
        List<CheckResult> currentProps = new ArrayList<>();
        for (String propertyName: deviceCheckNames) {
            // The value comes from the stored row, or "false" when none exists, and a non-null
            // entry in knownValues overrides both; the extra is always null.
            DevicePropertyModel existing = propertyStore.findByName(propertyName);
            String value = (existing == null) ? "false" : existing.value;

            if (knownValues.get(propertyName) != null) {
                value = knownValues.get(propertyName);
            }

            currentProps.add(new CheckResult(propertyName, value, null));
        }
        return currentProps;
    }

    /**
     * Only new or changed results come back, because the batch is diffed against the stored rows
     * for its own names. The cache entry is deleted before diffing, and any exception is logged
     * and yields null.
     */
    protected List<CheckResult> loadCachedProperties(String cacheId) {
        try {
            String content = cache.read("DeviceProps", cacheId);
            CheckResult[] newPropsArr = new Gson().fromJson(content, CheckResult[].class);

            List<CheckResult> newProps = Arrays.asList(newPropsArr);
            List<String> names = new ArrayList<>();
            for (CheckResult prop : newProps) {
                names.add(prop.getName());
            }

            List<DevicePropertyModel> currentProps = propertyStore.findByIds(names);

            cache.delete("DeviceProps", cacheId);

            return diffProperties(newProps, currentProps);

        } catch (Exception e) {
            Logger.info(LogCategory.PROPERTIES, "error while processing properties", e);
        }

        return null;
    }


    /**
     * A periodic scan returns only what diffProperties finds new or changed. A forced scan returns
     * every result but still diffs, so the store stays current. An exception thrown before
     * newProps is assigned leaves it empty.
     */
    protected List<CheckResult> calculateProperties(boolean isPeriodicScan) {
        long t1 = System.currentTimeMillis();
        Logger.debug(LogCategory.PROPERTIES, "Start calculating new properties [isPeriodicScan=" + isPeriodicScan + "]");

        List<CheckResult> newProps = new ArrayList<>();
        try {
            Map<String, String> inMemoryProps = new HashMap<>();
            List<CheckResult> knownProps = collectCurrentProperties(inMemoryProps);
            List<CheckResult> allProps = runDetections();
            // The known entries come after the detection results, so where both carry a name the
            // known entry is the one diffProperties keeps.
            allProps.addAll(knownProps);
            // Stored rows are fetched for every name but the root indicators', whose rows the
            // root detection keeps. So a row no check reports any more is deleted.
            List<DevicePropertyModel> currentProps = propertyStore.findByNames(propertyNames);

            if (isPeriodicScan) {
                newProps = diffProperties(allProps, currentProps);
            } else {
                Logger.debug(LogCategory.PROPERTIES, "force mode resending all props");
                newProps = allProps;
                diffProperties(allProps, currentProps);
            }

        } catch (Exception e) {
            Logger.info(LogCategory.PROPERTIES, "Unable to process properties", e);
        }

        long t2 = System.currentTimeMillis();

        return newProps;
    }

    void processProperties(String cacheId, boolean isPeriodicScan) {
        Logger.debug(LogCategory.PROPERTIES, "processing properties - start [propertiesCacheId=" + cacheId +
                ", isPeriodicScan=" + isPeriodicScan + "]");
        long t1 = System.currentTimeMillis();
        activityTracker.startCategory(CategoryMonitor.ReportCategory.Behaviour);
        try {

        List<CheckResult> propertiesToReport;
        // A null or empty id means no batch was cached, so properties are calculated instead.
        if (cacheId == null || cacheId.isEmpty()) {
            propertiesToReport = calculateProperties(isPeriodicScan);
        } else {
            propertiesToReport = loadCachedProperties(cacheId);
        }

        // Only a non-empty list goes to storeProperties, but reportProperties runs every time and
        // may send an empty report.
        if (CollectionUtils.isNotEmpty(propertiesToReport)) {
            storeProperties(propertiesToReport);
            Logger.debug(LogCategory.PROPERTIES, "new properties found");
        }

        reportProperties(propertiesToReport);

        } finally {
            // In finally so the Behaviour category is closed even when processing throws.
            activityTracker.stopCategory(CategoryMonitor.ReportCategory.Behaviour);
        }

        Logger.debug(LogCategory.PROPERTIES, "processing properties - end");
        long t2 = System.currentTimeMillis();
    }

    /**
     * Each Check appends into one shared list, in injection order; results whose name
     * StringUtils.isNotEmpty rejects are dropped.
     */
    protected List<CheckResult> runDetections() {
        long t1 = System.currentTimeMillis();

        List<CheckResult> rawResults = new ArrayList<>();
        List<CheckResult> results = new ArrayList<>();

        Logger.debug(LogCategory.PROPERTIES, "start running properties detections");
        for (Check check : detectors) {
            check.collect(rawResults);
        }

        for (CheckResult result : rawResults) {
            if (StringUtils.isNotEmpty(result.getName())) {
                results.add(result);
            }
        }

        long t2 = System.currentTimeMillis();

        return results;
    }

    @Override
    public String getCacheName() {
        // Matches the cache bucket used by buildInputData and loadCachedProperties.
        return "DeviceProps";
    }

    @Override
    public ListenableWorker.Result runWork(Data data) {
        synchronized (lock) {
            String cacheId = data.getString("properties_cache_id");

            // A missing flag counts as a periodic scan, so only changes are reported.
            boolean isPeriodicScan = data.getBoolean("is_periodic_scan", true);

            try {
                processProperties(cacheId, isPeriodicScan);

                return ListenableWorker.Result.success();
            } catch (Exception e) {
                Logger.info(LogCategory.PROPERTIES, "Got the following error when retry sending properties list message to server", e);
                // Retries while the attempt count is below 3: counts 0, 1 and 2 retry, and count 3
                // ends the work as success, so the fourth run is the last.
                return getRunAttemptCount() >= 3 ? ListenableWorker.Result.success() : ListenableWorker.Result.retry();
            }
        }
    }
}
