/*
 * Static setters that fill the package-private dependency fields of a BasePropertiesWorker, one
 * field per method, by plain assignment with no null check. The worker's methods dereference these
 * fields directly, so each setter must run on an instance before its work starts. Calling a setter
 * again replaces the earlier value.
 */
package com.gallarix.core.device.properties;

import app.mitm.detection.ArpDetectionListener;
import app.core2.BaseScanner;
import app.network.AppInfoProvider;
import config.ConfigStore;
import malware.dao.ThreatRecordDao;
import detector.DetectorRegistry;
import threat.ThreatListProcessor;

public final class BasePropertiesWorkerInjector {

    /**
     * Fills hasher, the field diffProperties uses to hash name-plus-value strings.
     */
    public static void setAppInfoProvider(BasePropertiesWorker instance, AppInfoProvider value) {
        instance.hasher = value;
    }

    public static void injectPropertyReporter(BasePropertiesWorker instance, ArpDetectionListener value) {
        instance.propertyReporter = value;
    }

    public static void setThreatListProcessor(BasePropertiesWorker instance, ThreatListProcessor value) {
        instance.reportSender = value;
    }

    public static void setBaseScanner(BasePropertiesWorker instance, BaseScanner value) {
        instance.reportBuilder = value;
    }

    public static void setThreatRecordDao(BasePropertiesWorker instance, ThreatRecordDao value) {
        instance.propertyStore = value;
    }

    public static void setConfigStore(BasePropertiesWorker instance, ConfigStore value) {
        instance.settings = value;
    }

    public static void setDetectorRegistry(BasePropertiesWorker instance, DetectorRegistry value) {
        instance.detectorRegistry = value;
    }
}
