/*
 * Re-evaluates each status notification in one pass and hands it to
 * ZaNotificationManager.handleAction, which posts or cancels it according to the action code its
 * constructor computed. Nothing runs until the prompt check in AppUtils passes. The VPN permission
 * and root notifications are only evaluated when their feature or condition applies, so a failed
 * check does not cancel an existing one here. The pass ends by rescheduling the weekly summary
 * from the stored or default day and time.
 */
package app.notifications;

import android.content.Context;

import app.core.AppUtils;
import app.log.Logger;
import app.mitm.MitmDetector;
import app.security.root.RootChecker;
import app.apps.AppsStore;

import com.velrino.zonealarm.mobilesecurity.Apps.InstalledAppsHelper;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;

public final class NotificationUpdater {
    private final Context context;
    private final ZaNotificationManager zaNotificationManager;
    private final MitmDetector mitmManager;
    private final AppUtils utils;
    private final RootChecker rootChecker;
    private final AppsStore threatFactorUtils;
    private final WeeklySummaryManager summaryManager;
    private final InstalledAppsHelper apkUtils;
    private final UrlFilteringManager urlFilteringManager;

    public NotificationUpdater(Context context, AppUtils utils, RootChecker rootChecker, AppsStore threatFactorUtils, WeeklySummaryManager summaryManager, InstalledAppsHelper apkUtils, UrlFilteringManager urlFilteringManager, ZaNotificationManager zaNotificationManager, MitmDetector mitmManager) {
        this.context = context;
        this.utils = utils;
        this.rootChecker = rootChecker;
        this.threatFactorUtils = threatFactorUtils;
        this.summaryManager = summaryManager;
        this.apkUtils = apkUtils;
        this.urlFilteringManager = urlFilteringManager;
        this.zaNotificationManager = zaNotificationManager;
        this.mitmManager = mitmManager;
    }

    public final void updateNotifications() {
        if (!this.utils.isPromptAllowed()) {
            Logger.info("Update Notifications - not finished tutorial");
            return;
        }
        Logger.info("Update Notifications");
        // RiskNotification receives whether MITM scanning is supported and whether the
        // threat-factor details report any network threat.
        this.zaNotificationManager.handleAction(new RiskNotification(this.context, this.mitmManager.isScanSupported(), this.threatFactorUtils.getThreatNetworkFromTFDetails().hasAnyThreat()));
        if (this.urlFilteringManager.isOnpFeatureSupported()) {
            this.zaNotificationManager.handleAction(new VpnPermissionNotification(this.urlFilteringManager));
        }
        this.zaNotificationManager.handleAction(new MalwareAppsNotification(this.threatFactorUtils, this.apkUtils));
        this.zaNotificationManager.handleAction(new ApkThreatNotification());
        if (this.rootChecker.isRootDetected()) {
            this.zaNotificationManager.handleAction(new RootNotification(1));
        }
        if (this.utils.isPromptEnabled()) {
            // store is false, so the saved time is reused rather than rewritten; the work is
            // enqueued with the UPDATE policy, so calling this on every pass replaces the pending
            // weekly job instead of adding another.
            this.summaryManager.scheduleSummary(this.context, this.summaryManager.loadDayAndTime(this.context), false);
        }
    }
}
