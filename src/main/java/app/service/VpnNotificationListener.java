/*
 * Finds the system's VPN notification and snoozes it for 60 minutes. A title fragment stored
 * through setVpnTitle is shared across threads under the class lock, and until it is set no
 * notification matches. Matching runs on every notification already showing when the listener
 * connects and on each one posted later. A notification matches only if it comes from the
 * "android" package and its title contains the fragment.
 */
package app.service;

import android.app.Notification;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.velrino.urlrsdk.UrlReputationSdk;

import java.util.concurrent.TimeUnit;

/**
 * Listens to notifications posted by the system and snoozes the VPN notification.
 */
public class VpnNotificationListener extends NotificationListenerService {
    /**
     * Null means nothing matches. It is read and written only while the class lock is held.
     */
    private static String vpnTitle; // text looked for in the title of the system's VPN notification
    private static final String LogTAG = "NotificationListener";

    static boolean isVpnNotification(StatusBarNotification sbn) {
        synchronized (VpnNotificationListener.class) {
            if (vpnTitle == null) {
                return false;
            }

            // Only notifications from the platform package "android" count, so an app's own
            // notification with a similar title is left alone.
            if (!sbn.getPackageName().equals("android")) return false;

            Notification notification = sbn.getNotification();
            if (!notification.extras.containsKey(Notification.EXTRA_TITLE))
                return false;

            CharSequence title = (CharSequence) notification.extras.get(Notification.EXTRA_TITLE);
            return title != null && title.toString().contains(vpnTitle);
        }
    }

    public static void setVpnTitle(String title) {
        synchronized (VpnNotificationListener.class) {
            vpnTitle = title;
        }
    }

    private void snoozeVpnNotification(StatusBarNotification sbn) {
        // getString returns null when the title is stored as a CharSequence that is not a String.
        // Such a notification is then not snoozed, even though isVpnNotification matched it.
        String title = sbn.getNotification().extras.getString(Notification.EXTRA_TITLE);
        if (title == null) return;

        String key = sbn.getKey();
        long snoozeDurationMs = TimeUnit.MINUTES.toMillis(60); // 60 minutes
        snoozeNotification(key, snoozeDurationMs);
        UrlReputationSdk.LogD(LogTAG, sbn.getPackageName() + ": " + title + ", snoozed");
    }

    @Override
    public void onListenerConnected() {
        UrlReputationSdk.LogD(LogTAG, "onListenerConnected");
        StatusBarNotification[] activeNotifications = null;
        try {
            // If the query throws, the error is swallowed and the startup scan is skipped.
            // Notifications posted later are still checked in onNotificationPosted.
            activeNotifications = getActiveNotifications(); // this may throw
        } catch (Throwable ignored) {
        }
        if (activeNotifications != null) {
            for (StatusBarNotification sbn : activeNotifications) {
                if (isVpnNotification(sbn)) {
                    UrlReputationSdk.LogD(LogTAG, "found VPN notification");
                    snoozeVpnNotification(sbn);
                }
            }
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn != null && isVpnNotification(sbn)) {
            UrlReputationSdk.LogD(LogTAG, "found VPN notification");
            snoozeVpnNotification(sbn);
        }
    }
}
