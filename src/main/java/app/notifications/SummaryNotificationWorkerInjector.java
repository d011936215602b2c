/*
 * Field-injection helpers that write a license manager, the weekly summary manager and the
 * notification manager directly into a SummaryNotificationWorker's fields. Each must run before
 * the worker reads that field.
 */
package app.notifications;

import app.core.LicenseManager;

import com.velrino.zonealarm.mobilesecurity.Notifications.SummaryNotificationWorker;

public final class SummaryNotificationWorkerInjector {
    /**
     * The settings-named injector fills the licenseUtils field with the LicenseManager.
     */
    public static void injectSettings(SummaryNotificationWorker summaryNotificationWorker, LicenseManager licenseManager) {
        summaryNotificationWorker.licenseUtils = licenseManager;
    }

    public static void injectSummaryManager(SummaryNotificationWorker summaryNotificationWorker, WeeklySummaryManager weeklySummaryManager) {
        summaryNotificationWorker.summaryManager = weeklySummaryManager;
    }

    public static void injectNotificationManager(SummaryNotificationWorker summaryNotificationWorker, ZaNotificationManager zaNotificationManager) {
        summaryNotificationWorker.zaNotificationManager = zaNotificationManager;
    }
}
