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

    public static void setAppListCollector(AppListProcessorWorker instance, AppListCollector value) {
        instance.appListCollector = value;
    }

    public static void setThreatScanner(AppListProcessorWorker instance, AppThreatScanner value) {
        instance.threatScanner = value;
    }

    public static void setCategoryMonitor(AppListProcessorWorker instance, CategoryMonitor value) {
        instance.categoryMonitor = value;
    }

    public static void setJobScheduler(AppListProcessorWorker instance, AppListJobScheduler value) {
        instance.jobScheduler = value;
    }

    public static void setSettingsWriter(AppListProcessorWorker instance, SettingsWriter value) {
        instance.settingsWriter = value;
    }

    public static void setSettings(AppListProcessorWorker instance, ConfigStore value) {
        instance.settings = value;
    }

    public static void setDispatcher(AppListProcessorWorker instance, AppProtectBroadcastDispatcher value) {
        instance.dispatcher = value;
    }
}
