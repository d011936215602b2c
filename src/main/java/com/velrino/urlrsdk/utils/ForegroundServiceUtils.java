/*
 * Promotes a Service to the foreground under a low-importance notification. Before building
 * anything it reuses a notification this package already shows with the same id. The id and
 * channel are static state shared by every service using this class, so setNotificationParams must
 * run before startForegroundNotification to take effect. Failures are logged or swallowed and
 * never thrown to the service.
 */
package com.velrino.urlrsdk.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.velrino.zonealarm.mobilesecurity.R;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.ZeroPhishingManager;

public class ForegroundServiceUtils {

    /**
     * Defaults used until setNotificationParams replaces them; the change affects every later
     * start call.
     */
    private static int notificationId = 1;
    private static String channelId = "ForegroundUtils";

    public static void setNotificationParams(int id, String channel) {
        notificationId = id;
        channelId = channel;
    }

    public static void startForegroundNotification(Service service) {
        final int apiLevel = Build.VERSION.SDK_INT;
        Context context = service.getApplicationContext();
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Without a NotificationManager the service is left as is and never promoted.
        if (manager == null) {
            return;
        }
        // The channel is only created when missing, so repeat calls keep any settings it already
        // has.
        if (manager.getNotificationChannel(channelId) == null) {
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    "ONP",
                    NotificationManager.IMPORTANCE_LOW);

            // Hide the badge dot for this channel's notifications
            channel.setShowBadge(false);

            manager.createNotificationChannel(channel);
        }

        // Reusing the posted notification keeps one entry for repeated starts instead of building
        // a new one.
        Notification notification =
                findActiveNotification(context, manager, notificationId);

        if (notification == null) {
            UrlReputationSdk.LogD("ForegroundUtils", "startForeground: create new notification");
            Notification.Builder builder = new Notification.Builder(service, channelId)
                    .setVisibility(Notification.VISIBILITY_SECRET)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setOngoing(true)
                    .setWhen(0);

            // On Android 12 (S) and later this asks the system to show the notification at once,
            // not after a delay.
            if (apiLevel >= Build.VERSION_CODES.S) {
                builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
            }

            ApplicationInfo info = context.getApplicationInfo();
            // Content text and icon are set only when application info is available; otherwise the
            // notification is built without them.
            if (info != null) {
                builder
                        .setContentText(String.format(context.getString(R.string.onp_is_on), ZeroPhishingManager.getApplicationZPName(context)))
                        .setSmallIcon(android.R.drawable.ic_lock_idle_lock);
            }

            notification = builder.build();
        }

        try {
            // On Android 14 (UPSIDE_DOWN_CAKE) and later the foreground service type must be
            // passed; the special-use type is given here.
            if (apiLevel >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                service.startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
            } else {
                service.startForeground(notificationId, notification);
            }
        } catch (Throwable e) {
            // Start failures are only logged, so the caller cannot tell whether the service became
            // foreground.
            UrlReputationSdk.LogE("ForegroundUtils", "startForeground: <" + notificationId + "> <" + channelId + ">: " + e);
        }
    }

    public static void stopForegroundNotification(Service service) {
        try {
            // STOP_FOREGROUND_REMOVE also removes the notification; any error is ignored.
            service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
        } catch (Throwable e) {
        }
    }


    private static Notification findActiveNotification(Context context, NotificationManager manager, int id) {
        try {
            String packageName = context.getPackageName();
            StatusBarNotification[] notifications = manager.getActiveNotifications();
            for (StatusBarNotification notification : notifications) {
                String tag = notification.getPackageName();
                // A match needs both this package name and the same id; any error while reading
                // the list yields null.
                if (!TextUtils.isEmpty(tag) && tag.equals(packageName) && notification.getId() == id) {
                    return notification.getNotification();
                }
            }
        } catch (Throwable e) {
        }

        return null;
    }
}
