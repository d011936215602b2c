package com.gallarix.core.components.receivers;

import app.list.BulkInstallDetector;

import app.scan.AppListJobScheduler;

import app.event.EventSource;

/**
 * Fills the receiver's package-private dependencies. onReceive calls all three once a package name
 * is present, so each must be set before then.
 */
public final class ApkUpdateReceiverInjector {
    public static void setBulkManager(ApkUpdateReceiver apkUpdateReceiver, BulkInstallDetector bulkManager) {
        apkUpdateReceiver.bulkManager = bulkManager;
    }

    public static void setCloudUpdater(ApkUpdateReceiver apkUpdateReceiver, AppListJobScheduler cloudUpdater) {
        apkUpdateReceiver.cloudUpdater = cloudUpdater;
    }

    public static void setEventLogger(ApkUpdateReceiver apkUpdateReceiver, EventSource eventLogger) {
        apkUpdateReceiver.eventLogger = eventLogger;
    }
}
