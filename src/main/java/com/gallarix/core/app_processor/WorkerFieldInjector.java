package com.gallarix.core.app_processor;

import app.core2.SettingsWriter;
import app.list.AppListCollector;
import app.protect.monitor.CategoryMonitor;
import app.scan.AppListJobScheduler;
import app.scan.AppThreatScanner;
import com.gallarix.sdk.callbacks.AppProtectBroadcastDispatcher;

import config.ConfigStore;

/**
 * Sets the package-private fields of AppListProcessorWorker, so it must live in the same package.
 * All seven fields must be set before runWork, because handleWork uses them without null checks.
 */
public final class WorkerFieldInjector {

    public static void setAppRepository(AppListProcessorWorker instance, AppListCollector value) {
        instance.appRepository = value;
    }

    public static void setCacheStore(AppListProcessorWorker instance, AppThreatScanner value) {
        instance.cacheStore = value;
    }

    public static void setScanStatus(AppListProcessorWorker instance, CategoryMonitor value) {
        instance.scanStatus = value;
    }

    public static void setUploader(AppListProcessorWorker instance, AppListJobScheduler value) {
        instance.uploader = value;
    }

    public static void setReporter(AppListProcessorWorker instance, SettingsWriter value) {
        instance.reporter = value;
    }

    public static void setSettings(AppListProcessorWorker instance, ConfigStore value) {
        instance.settings = value;
    }

    public static void setDispatcher(AppListProcessorWorker instance, AppProtectBroadcastDispatcher value) {
        instance.dispatcher = value;
    }
}
