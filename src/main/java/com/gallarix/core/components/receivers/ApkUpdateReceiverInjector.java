/*
 * Assigns the three package-private collaborators of ApkUpdateReceiver from outside the class;
 * each must be set before onReceive reaches event logging, bulk detection and job scheduling.
 */
package com.gallarix.core.components.receivers;

import app.list.BulkInstallDetector;

import app.scan.AppListJobScheduler;

import app.event.EventSource;

public final class ApkUpdateReceiverInjector {
    public static void setBulkInstallDetector(ApkUpdateReceiver apkUpdateReceiver, BulkInstallDetector bulkInstallDetector) {
        apkUpdateReceiver.bulkInstallDetector = bulkInstallDetector;
    }

    public static void setJobScheduler(ApkUpdateReceiver apkUpdateReceiver, AppListJobScheduler jobScheduler) {
        apkUpdateReceiver.jobScheduler = jobScheduler;
    }

    public static void setEventLogger(ApkUpdateReceiver apkUpdateReceiver, EventSource eventLogger) {
        apkUpdateReceiver.eventLogger = eventLogger;
    }
}
