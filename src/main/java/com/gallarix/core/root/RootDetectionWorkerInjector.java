/*
 * Static setters that write each of the seven dependency fields of a RootDetectionWorker, one
 * setter per field, through package-private access from the same package. None of them checks for
 * null or guards against a second call; each call simply overwrites the field. The worker reads
 * these fields only from the code that runWork reaches.
 */
package com.gallarix.core.root;

import app.mitm.detection.ArpDetectionListener;
import app.protect.monitor.CategoryMonitor;
import app.rootdetection.RootChecker;
import app.rootdetection.RootDetector;

import com.gallarix.common.config.MountInfoChecker;

import dexloader.DexLoader;

import javax.inject.Provider;

import malware.dao.ThreatRecordDao;

public final class RootDetectionWorkerInjector {
    public static void setDetectionLib(RootDetectionWorker worker, Provider<MountInfoChecker> detectionLibProvider) {
        worker.detectionLibProvider = detectionLibProvider;
    }

    public static void setMitigator(RootDetectionWorker worker, ArpDetectionListener mitigator) {
        worker.mitigator = mitigator;
    }

    /**
     * The RootChecker goes into rootConfig, whose isEnabled result decides whether
     * collectProperties flushes logs and clears the listener.
     */
    public static void setConfigProvider(RootDetectionWorker worker, RootChecker rootConfig) {
        worker.rootConfig = rootConfig;
    }

    public static void setPropertyCollector(RootDetectionWorker worker, RootDetector propertyCollector) {
        worker.propertyCollector = propertyCollector;
    }

    public static void setStatusReporter(RootDetectionWorker worker, CategoryMonitor statusReporter) {
        worker.statusReporter = statusReporter;
    }

    public static void setDexState(RootDetectionWorker worker, DexLoader dexState) {
        worker.dexState = dexState;
    }

    public static void setPropertyDb(RootDetectionWorker worker, ThreatRecordDao propertyDb) {
        worker.propertyDb = propertyDb;
    }
}
