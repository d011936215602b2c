package com.velrino.vpnsdk.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.velrino.urlrsdk.UrlReputationSdk;

import java.util.concurrent.TimeUnit;

/**
 * Monitors notifications.
 * When the listener connects, it first scans the existing notifications, and then listens
 * to notification events.
 * In both cases it searches for the VPN-notification (posted by the 'android' package, with a title
 * containing the configured keyword) and snoozes it, so it won't appear until some time has passed.
 * Snoozing is done on Android Oreo+.
 */
@TargetApi(21)
public class NotificationListener extends NotificationListenerService {

    /**
     * Guarded by the class lock. While it is null no notification matches, so nothing is snoozed
     * until setVpnKeyword has been called.
     */
    private static String vpnKeyword;

    /**
     * Reads the keyword under the same lock that setVpnKeyword uses. Only notifications from the
     * "android" package whose title contains the keyword match; a missing or null title gives
     * false.
     */
    static boolean isVpnNotification(StatusBarNotification notification) {
        synchronized (NotificationListener.class) {
            if (vpnKeyword == null) {
                return false;
            }
            if (notification.getPackageName().equals("android")) { // the VPN notification is posted by the 'android' package
                Notification notif = notification.getNotification();
                if (notif.extras.containsKey(Notification.EXTRA_TITLE)) {
                    CharSequence title = (CharSequence) notif.extras.get(Notification.EXTRA_TITLE);
                    return title != null && title.toString().contains(vpnKeyword);
                }
            }
        }
        return false;
    }

    /**
     * Sets the keyword that identifies the VPN-notification.
     *
     * @param notificationKeyword text that the notification title must contain
     */
    public static void setVpnKeyword(String notificationKeyword) {
        synchronized (NotificationListener.class) {
            vpnKeyword = notificationKeyword;
        }
    }


    /**
     * Snoozes an active notification for 60 minutes, if it has a title.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void snoozeVpnNotification(StatusBarNotification sbn) {
        // Bundle.getString returns null when the title is not a String, so a CharSequence title
        // that passed isVpnNotification is skipped here.
        String title = sbn.getNotification().extras.getString(Notification.EXTRA_TITLE);
        if (title == null) return;

        // 60 minutes is 3,600,000 ms; the key identifies this exact notification.
        snoozeNotification(sbn.getKey(), TimeUnit.MINUTES.toMillis(60));
        UrlReputationSdk.LogD("NotificationListener", sbn.getPackageName() + ": " + title + ", snoozed");
    }


    @Override
    public void onListenerConnected() {
        // search for existing vpn notifications
        UrlReputationSdk.LogD("NotificationListener", "onListenerConnected");
        StatusBarNotification[] notifications = null;
        // Any failure is swallowed and leaves the array null, so the initial scan is skipped.
        try {
            notifications = getActiveNotifications();
        } catch (Throwable e) {
        }

        if (notifications == null) {
            return;
        }

        for (StatusBarNotification notification : notifications) {

            if (isVpnNotification(notification)) {

                    UrlReputationSdk.LogD("NotificationListener", "found VPN notification");

                    // snoozeNotification exists from API 26; "> N_MR1" (25) means 26 and up. On
                    // older versions the match is only logged.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                        snoozeVpnNotification(notification);
                    }
            }
        }
    }


    @Override
    public void onNotificationPosted(StatusBarNotification sbn)  {
        // A null notification is ignored.
        if (sbn == null) {
            return;
        }

        if (isVpnNotification(sbn)) {

                UrlReputationSdk.LogD("NotificationListener", "found VPN notification");

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    snoozeVpnNotification(sbn);
                }
        }
    }
}
