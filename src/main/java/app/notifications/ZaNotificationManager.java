/*
 * Posts and cancels the app's notifications through the system NotificationManager. The
 * constructor registers four channels. handleAction routes each NotificationAction, by license
 * state and action code, either to postNotification or to cancelling its ids. postNotification
 * applies a default content intent, colour, channel and flags before notifying. Malware-app alerts
 * take a separate path, showAppNotification, which keeps one shared id, a count and the last app
 * name in the ZoneAlarm preferences so that later alerts replace the same notification.
 */
package app.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import app.obvetro.Flavorable;
import app.core.AppUtils;
import app.core.LicenseManager;
import app.di4.BoolResources;
import app.di4.ColorResources;
import app.di4.DrawableResources;
import app.di4.IdResources;
import app.di4.StringResources2;
import app.log.Logger;

import com.velrino.za.ui.main.activity.MainActivity;
import com.velrino.zonealarm.mobilesecurity.Notifications.NotificationDeletedReceiver;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import androidx.core.app.NotificationCompat;

public class ZaNotificationManager {
    private final Context context;
    private final Flavorable flavorApi;
    private final LicenseManager settings;
    private final AppUtils utils;

    public ZaNotificationManager(Context context, LicenseManager licenseManager, AppUtils appUtils, Flavorable flavorable) {
        this.context = context;
        this.settings = licenseManager;
        this.utils = appUtils;
        this.flavorApi = flavorable;
        // Runs on every construction; Android keeps an existing channel's importance when the
        // channel is created again and only updates its name and description.
        createChannels(context);
    }

    private void setContentIntent(NotificationCompat.Builder builder) {
        // Uses request code 0 with a fresh launch intent; this is applied only when the action did
        // not supply its own content intent.
        Intent launchIntent = getLaunchIntent(this.context);
        launchIntent.putExtra("FROM_NOTIFICATION", true);
        builder.setContentIntent(PendingIntent.getActivity(this.context, 0, launchIntent, 201326592));
    }

    private void createChannels(Context context) {
        Resources resources = context.getResources();
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // These channel ids must match the ids that builders and ActionResult name, such as
        // risk_id and info_id.
        NotificationChannel notificationChannel = new NotificationChannel("threat_channel_id", resources.getString(StringResources2.threat_name_channel), 4);
        notificationChannel.setDescription(resources.getString(StringResources2.threat_description_channel));
        NotificationChannel notificationChannel2 = new NotificationChannel("risk_id", resources.getString(StringResources2.risk_name_channel), 3);
        notificationChannel2.setDescription(resources.getString(StringResources2.risk_description_channel));
        NotificationChannel notificationChannel3 = new NotificationChannel("info_id", resources.getString(StringResources2.info_name_channel), 3);
        notificationChannel3.setDescription(resources.getString(StringResources2.info_description_channel));
        NotificationChannel notificationChannel4 = new NotificationChannel("low_risk_id", resources.getString(StringResources2.foreground_service_name_channel), 1);
        notificationChannel4.setDescription(resources.getString(StringResources2.foreground_service_channel));
        // Only the foreground-service channel has a configurable launcher badge, read from a
        // boolean resource.
        notificationChannel4.setShowBadge(resources.getBoolean(BoolResources.support_launch_icon_badge_for_foreground_service));
        notificationManager.createNotificationChannel(notificationChannel);
        notificationManager.createNotificationChannel(notificationChannel2);
        notificationManager.createNotificationChannel(notificationChannel4);
        notificationManager.createNotificationChannel(notificationChannel3);
    }

    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(67108864);
        return intent;
    }

    private boolean hasContentIntent(NotificationCompat.Builder builder) {
        // Extras may be null, so both checks are needed; notifications set this flag after calling
        // setContentIntent themselves.
        return builder.getExtras() != null && builder.getExtras().getBoolean("HAS_CONTENT_INTENT", false);
    }

    private boolean shouldNotify(NotificationAction notification) {
        // Posting needs either opt-in or an enabled prompt, unless the notification reports
        // priority 3.
        return this.utils.isOptedIn() || this.utils.isPromptEnabled() || notification.getPriority() == 3;
    }

    /**
     * Builds the foreground-service notification on the low_risk_id channel. The body and More
     * details both open MainActivity with request code 7, while Hide opens it with
     * hide_foreground_service_dialog under request code 8, so the two PendingIntents stay
     * distinct.
     */
    public Notification buildForegroundNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "low_risk_id");
        Intent launchIntent = getLaunchIntent(context);
        launchIntent.putExtra("FROM_NOTIFICATION", true);
        PendingIntent activity = PendingIntent.getActivity(context, 7, launchIntent, 201326592);
        Resources resources = context.getResources();
        String string = resources.getString(StringResources2.foreground_service_notification_text);
        builder.setSmallIcon(DrawableResources.notification_icon).setContentTitle(resources.getString(StringResources2.foreground_service_notification_title)).setContentText(string).setStyle(new NotificationCompat.BigTextStyle().bigText(string)).setContentIntent(activity).setColor(context.getResources().getColor(ColorResources.notification_color));
        builder.addAction(new NotificationCompat.Action(IdResources.more_details_icon, context.getResources().getString(StringResources2.more_details), activity));
        Intent launchIntent2 = getLaunchIntent(context);
        launchIntent2.putExtra("hide_foreground_service_dialog", true);
        builder.addAction(new NotificationCompat.Action(0, resources.getString(StringResources2.hide), PendingIntent.getActivity(context, 8, launchIntent2, 335544320)));
        return builder.build();
    }

    public void onNoNetwork() {
        // Clears ids 2 and 3 as the network notifications; removeAppNotification also clears id 3.
        cancelNotification(2);
        cancelNotification(3);
        Logger.info("No network - all network notifications are removed");
    }

    public Void handleAction(NotificationAction notification) {
        // Order matters: unknown actions are ignored first, then an invalid license cancels every
        // id in getTypes whatever the action is, and only after that is post (2) or cancel (3)
        // applied.
        if (notification.getAction() == 0) {
            Logger.debug("Notification action is unknown");
            return null;
        }
        if (!this.settings.isLicenseValid()) {
            Logger.info("Remove all notifications - user is not registered");
            cancelNotifications(notification.getTypes());
            return null;
        }
        if (notification.getAction() == 2) {
            if (shouldNotify(notification)) {
                NotificationAction.ActionResult actionResult = notification.createNotification(this.context, this.flavorApi);
                // The builder step can return null, for example WeeklySummaryNotification when a
                // resource lookup fails.
                if (actionResult != null) {
                    showNotification(actionResult, notification.getNotificationId());
                } else {
                    Logger.warn("Notification builder is null");
                }
            }
        } else if (notification.getAction() == 3) {
            cancelNotifications(notification.getTypes());
        }
        return null;
    }

    public void showAppNotifications(List<String> threatApps) {
        // Each name goes through showAppNotification in list order, so the stored count grows by
        // one per app; an empty list posts nothing.
        Iterator<String> it = threatApps.iterator();
        while (it.hasNext()) {
            showAppNotification(it.next());
        }
    }

    public void removeAllNotifications() {
        Logger.info("remove all notifications");
        ((NotificationManager) this.context.getSystemService("notification")).cancelAll();
    }

    public void removeAppNotification() {
        cancelNotification(3);
        // The shared malware-app id stored by showAppNotification, with -1 meaning none has been
        // posted.
        int appNotificationId = this.context.getSharedPreferences("ZoneAlarm", 0).getInt("APP_NOTIFICATION_ID", -1);
        if (appNotificationId != -1) {
            cancelNotification(appNotificationId);
        }
    }

    public void cancelNotification(int notificationId) {
        ((NotificationManager) this.context.getSystemService("notification")).cancel(notificationId);
    }

    public void cancelNotifications(int[] types) {
        // Each type value is used directly as a notification id.
        for (int type : types) {
            cancelNotification(type);
        }
    }

    void showNotification(NotificationAction.ActionResult result, int id) {
        postNotification(result.getBuilder(), id, result.getChannelId(), result.getFlags());
    }

    void postNotification(NotificationCompat.Builder builder, int id, String channelId, int flags) {
        // Keeps an action's own content intent when it set HAS_CONTENT_INTENT; otherwise a tap
        // opens MainActivity.
        if (!hasContentIntent(builder)) {
            setContentIntent(builder);
        }
        builder.setColor(this.context.getResources().getColor(ColorResources.notification_color));
        // An empty or null channel id falls back to risk_id, and the builder's own channel is
        // always replaced.
        if (TextUtils.isEmpty(channelId)) {
            builder.setChannelId("risk_id");
        } else {
            builder.setChannelId(channelId);
        }
        // Bit 2 also makes the builder ongoing before build, and every flag bit is then ORed into
        // the built notification. Example: flags 16 sets only bit 16 and leaves the notification
        // not ongoing.
        if ((flags & 2) != 0) {
            builder.setOngoing(true);
        }
        Notification notification = builder.build();
        notification.flags |= flags;
        ((NotificationManager) this.context.getSystemService("notification")).notify(id, notification);
    }

    private void showAppNotification(String threatApp) {
        int notificationCount;
        // Only users who opted in get app alerts here; unlike shouldNotify, an enabled prompt
        // alone is not enough.
        if (!this.utils.isOptedIn()) {
            Logger.info("Disable Notifications");
            return;
        }
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("ZoneAlarm", 0);
        int notificationId = sharedPreferences.getInt("APP_NOTIFICATION_ID", -1);
        // The first alert picks a random id and count 1; later alerts reuse the stored id so the
        // single notification is replaced, with the count one higher.
        if (notificationId == -1) {
            int randomId = new Random().nextInt();
            notificationCount = 1;
            notificationId = randomId;
        } else {
            notificationCount = sharedPreferences.getInt("APP_NOTIFICATION_COUNT", 1) + 1;
        }
        final int postedId = notificationId;
        final NotificationManager notificationManager = (NotificationManager) this.context.getSystemService("notification");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "risk_id");
        String title = this.context.getResources().getString(StringResources2.long_app_name);
        Intent intent = new Intent(this.context, MainActivity.class);
        intent.setAction(AppUtils.appsAction);
        String message;
        // Example: a first app X gives the one-app text; a second app Y gives the two-app text
        // naming Y and X, or only Y when no last name is stored; a third app gives the many-apps
        // text with 3.
        if (notificationCount == 1) {
            message = String.format(this.context.getResources().getString(StringResources2.notification_one_app_safe), threatApp);
        } else if (notificationCount == 2) {
            String lastAppName = sharedPreferences.getString("APP_NOTIFICATION_LAST_APP_NAME", null);
            message = lastAppName != null && !lastAppName.isEmpty() ? this.context.getString(StringResources2.notification_two_apps_safe, threatApp, lastAppName) : this.context.getString(StringResources2.notification_two_apps_safe_no_name, threatApp);
        } else {
            message = this.context.getString(StringResources2.notification_many_apps_safe, String.valueOf(notificationCount));
        }
        intent.setFlags(268435456);
        Intent intent2 = new Intent(this.context, NotificationDeletedReceiver.class);
        // Dismissing the notification fires NotificationDeletedReceiver through request code 2020.
        final PendingIntent broadcast = PendingIntent.getBroadcast(this.context, 2020, intent2, 335544320);
        // The notification id doubles as the request code for the tap intent.
        final PendingIntent activity = PendingIntent.getActivity(this.context, notificationId, intent, 335544320);
        builder.setContentTitle(title).setContentText(message).setSmallIcon(DrawableResources.notification_icon).setAutoCancel(true).setContentIntent(activity).setDeleteIntent(broadcast);
        builder.setColor(this.context.getResources().getColor(ColorResources.notification_color));
        Intent intent3 = new Intent(this.context, MainActivity.class);
        PendingIntent activity2 = PendingIntent.getActivity(this.context, 20, intent3, 201326592);
        NotificationCompat.Action action = new NotificationCompat.Action(IdResources.more_details_icon, this.context.getResources().getString(StringResources2.more_details), activity2);
        builder.addAction(action);
        final Notification notification = builder.build();
        notification.flags |= 16;
        // defaults 0 turns off the default sound, vibration and lights for this alert.
        notification.defaults = 0;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("APP_NOTIFICATION_ID", postedId);
        editor.putInt("APP_NOTIFICATION_COUNT", notificationCount);
        editor.putString("APP_NOTIFICATION_LAST_APP_NAME", threatApp);
        // The state is committed before posting, so the next call sees the new id, count and name
        // even though the notify call happens later on the timer thread.
        editor.commit();
        final Timer timer = new Timer();
        // Posts from a one-shot Timer thread with zero delay, then cancels the timer so its thread
        // ends.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                notificationManager.notify(postedId, notification);
                timer.cancel();
            }
        }, 0L);
    }
}
