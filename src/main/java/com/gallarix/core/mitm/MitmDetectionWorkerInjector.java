package com.gallarix.core.mitm;

import app.core2.DeviceInfo;
import app.event.EventSource;
import app.mitm.detection.ArpDetectionListener;
import app.mitm.detection.ArpPoisonDetector;
import app.mitm.detection.MitmDetectorBase;
import app.network.BaseNetworkChecker;
import app.protect.monitor.CategoryMonitor;
import com.gallarix.common.config.ScanPairs;
import config.ConfigStore;
import connectivity.ConnectivityChangeListener;
import dexloader.DexLoader;

/**
 * Assigns the package-private fields of MitmDetectionWorker during injection. Each method sets
 * exactly one field.
 */
public final class MitmDetectionWorkerInjector {

    public static void injectReporter(MitmDetectionWorker instance, ConnectivityChangeListener value) {
        instance.reporter = value;
    }

    public static void injectRogueAccessPointDetector(MitmDetectionWorker instance, DeviceInfo value) {
        instance.rogueAccessPointDetector = value;
    }

    public static void injectReportCollector(MitmDetectionWorker instance, MitmDetectorBase value) {
        instance.reportCollector = value;
    }

    public static void injectConnectivityState(MitmDetectionWorker instance, BaseNetworkChecker value) {
        instance.connectivityState = value;
    }

    public static void injectSettings(MitmDetectionWorker instance, ConfigStore value) {
        instance.settings = value;
    }

    public static void injectEventLogger(MitmDetectionWorker instance, EventSource value) {
        instance.eventLogger = value;
    }

    /**
     * Stores the provider rather than a ScanPairs value, so runWork calls get() on every run and
     * handles a null result.
     */
    public static void injectDexProvider(MitmDetectionWorker instance, javax.inject.Provider<ScanPairs> value) {
        instance.dexProvider = value;
    }

    public static void injectArpDetector(MitmDetectionWorker instance, ArpPoisonDetector value) {
        instance.arpDetector = value;
    }

    public static void injectAlertSender(MitmDetectionWorker instance, ArpDetectionListener value) {
        instance.alertSender = value;
    }

    public static void injectDeviceCapabilities(MitmDetectionWorker instance, DexLoader value) {
        instance.deviceCapabilities = value;
    }

    public static void injectActivityTracker(MitmDetectionWorker instance, CategoryMonitor value) {
        instance.activityTracker = value;
    }
}
