/*
 * Runs one root-detection pass as a background job and reports the device properties it finds.
 * runWork holds a lock that every instance shares, checks that the dex state loads, and then calls
 * sendRootProperties. sendRootProperties gathers CheckResults through collectProperties, looks up
 * stored records with the same names, picks which ones to send, then stores and reports them
 * between the start and stop of the Root category. The dependency fields are package-private so
 * RootDetectionWorkerInjector can fill them before runWork executes. buildInputData makes the Data
 * that runWork reads to choose between a periodic and a forced scan.
 */
package com.gallarix.core.root;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.log.LogCategory;
import app.log.Logger;
import app.mitm.detection.ArpDetectionListener;
import app.protect.monitor.CategoryMonitor;
import app.rootdetection.RootChecker;
import app.rootdetection.RootDetector;
import app.threat.DevicePropertyModel;

import com.gallarix.check.CheckResult;
import com.gallarix.common.config.MountInfoChecker;
import com.gallarix.core.device.properties.BasePropertiesWorker;

import dexloader.DexLoader;

import javax.inject.Provider;

import malware.dao.ThreatRecordDao;

import util.collection.CollectionUtils;

import logging.LogDispatcher;

import java.util.ArrayList;
import java.util.List;

public class RootDetectionWorker extends BasePropertiesWorker {
    /**
     * Static, so runs from all worker instances in the process are serialized, not just repeated
     * calls on one object.
     */
    private static final Object lock = new Object();

    Provider<MountInfoChecker> detectionLibProvider;
    RootChecker rootConfig;
    RootDetector propertyCollector;
    CategoryMonitor statusReporter;
    ThreatRecordDao propertyDb;
    ArpDetectionListener mitigator;
    DexLoader dexState;

    public RootDetectionWorker(final Context appContext, final WorkerParameters workerParams) {
        super(appContext, workerParams);
        injectComponent().handleRootDetection(this);
    }

    /**
     * A periodic scan reports only the properties that diffProperties returns. A forced scan
     * reports all of them. An exception here still stops the category and is caught in runWork.
     */
    private void sendRootProperties(boolean isPeriodicScan) {
        statusReporter.startCategory(CategoryMonitor.ReportCategory.Root);
        try {

        // collectProperties leaves this list empty when the detection library is not available,
        // and the rest of the method then works on no properties.
        List<CheckResult> props = new ArrayList<>();
        collectProperties(props);

        List<DevicePropertyModel> existingProps = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        // Each result's name is used as its id for the database lookup.
        for (CheckResult prop : props) {
            ids.add(prop.getName());
        }

        // A failed lookup is only logged, and existingProps stays the empty list, so the scan
        // continues.
        try {
            existingProps = propertyDb.findByIds(ids);
        } catch (Exception e) {
            Logger.warn(LogCategory.ROOT_DETECTION, "Unable to select properties from DB", e);
        }

        List<CheckResult> propsToSend = props;
        if (isPeriodicScan) {
            propsToSend = diffProperties(props, existingProps);
        } else {
            Logger.debug(LogCategory.ROOT_DETECTION, "force mode resending all props");
            diffProperties(props, existingProps);
        }

        // Storing is skipped for an empty list, but reportProperties below still runs with it.
        if (CollectionUtils.isNotEmpty(propsToSend)) {
            storeProperties(propsToSend);
        } else {
            Logger.debug(LogCategory.ROOT_DETECTION, "No new device properties added [R]");
        }

        reportProperties(propsToSend);
        } finally {
            statusReporter.stopCategory(CategoryMonitor.ReportCategory.Root);
        }
    }


    private void collectProperties(List<CheckResult> props) {
        // A fresh value is taken from the provider on each scan; null means the library is not
        // ready, and the scan ends with no properties.
        MountInfoChecker detectionLib = detectionLibProvider.get();
        if (detectionLib == null) {
            Logger.warn(LogCategory.ROOT_DETECTION, "Lib or class R are not loaded yet");
            return;
        }

        LogCategory category = LogCategory.LEGACY;
        propertyCollector.runDetection(props, detectionLib);

        // Runs only after runDetection has filled props, and only when rootConfig reports enabled.
        if (rootConfig.isEnabled()) {
            LogDispatcher.flush();
            mitigator.clear();
        }
    }

    @Override
    public ListenableWorker.Result runWork(final Data inputData) {
        synchronized (lock) {
            final LogCategory category = LogCategory.ROOT_DETECTION;
            // A missing key reads as false, so input built without buildInputData runs a forced
            // scan.
            final boolean isPeriodicScan =
                    inputData.getBoolean("is_periodic_scan", false);
            try {
                // Nothing is collected or sent unless load() returns true.
                if (dexState.load()) {
                    sendRootProperties(isPeriodicScan);
                } else {
                    Logger.warn(category, "dex is not loaded");
                }
            } catch (Exception e) {
                Logger.info(LogCategory.ROOT_DETECTION, "Got the following error when retry sending properties list message to server", e);
            }
            // Success is returned in every case, including after a caught exception, so this
            // method never asks for a retry.
            return ListenableWorker.Result.success();
        }
    }

    @Override
    public String getCacheName() {
        return "RootProps";
    }

    /**
     * Uses the same key that runWork reads; for example, buildInputData(true) gives a periodic
     * scan that sends only what diffProperties returns.
     */
    public static Data buildInputData(boolean isPeriodic) {
        Data.Builder builder = new Data.Builder();
        builder.putBoolean("is_periodic_scan", isPeriodic);
        return builder.build();
    }
}
