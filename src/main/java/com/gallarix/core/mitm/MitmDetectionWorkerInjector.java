/*
 * Static setters that fill the dependency fields of a MitmDetectionWorker by plain assignment, one
 * field per method, with no null check. runWork uses these fields without checks, so all must be
 * set before it runs. A later call replaces the earlier value.
 */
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

public final class MitmDetectionWorkerInjector {

    public static void setConnectivityListener(MitmDetectionWorker instance, ConnectivityChangeListener value) {
        instance.connectivityListener = value;
    }

    /**
     * Fills rogueAccessPointDetector, which writes the rogue access point result each run.
     */
    public static void setDeviceInfo(MitmDetectionWorker instance, DeviceInfo value) {
        instance.rogueAccessPointDetector = value;
    }

    public static void setMitmDetector(MitmDetectionWorker instance, MitmDetectorBase value) {
        instance.mitmDetector = value;
    }

    public static void setNetworkChecker(MitmDetectionWorker instance, BaseNetworkChecker value) {
        instance.networkChecker = value;
    }

    public static void setConfigStore(MitmDetectionWorker instance, ConfigStore value) {
        instance.settings = value;
    }

    public static void setEventSource(MitmDetectionWorker instance, EventSource value) {
        instance.eventLogger = value;
    }

    /**
     * The provider itself is stored; runWork calls get on it each run and ends early if that
     * yields null.
     */
    public static void setScanPairsProvider(MitmDetectionWorker instance, javax.inject.Provider<ScanPairs> value) {
        instance.scanPairsProvider = value;
    }

    public static void setArpPoisonDetector(MitmDetectionWorker instance, ArpPoisonDetector value) {
        instance.arpDetector = value;
    }

    /**
     * Fills alertSender, which receives pinning and invalid-certificate results as soon as they
     * are found.
     */
    public static void injectAlertSender(MitmDetectionWorker instance, ArpDetectionListener value) {
        instance.alertSender = value;
    }

    /**
     * Fills dexLoader, whose load result gates the whole scan.
     */
    public static void setDexLoader(MitmDetectionWorker instance, DexLoader value) {
        instance.dexLoader = value;
    }

    public static void setCategoryMonitor(MitmDetectionWorker instance, CategoryMonitor value) {
        instance.categoryMonitor = value;
    }
}
