/*
 * Builds, posts and cancels the app's system notifications through one shared instance that holds
 * the application context. initialize must run before getInstance is used, because it creates that
 * instance and, on API 26 and later, registers the channels that the builders name by id.
 * handleAction sends a NotificationSpec to posting or cancelling, gated by registration and the
 * notifications setting; postNotification is the shared last step that adds the tap intent, colour
 * and channel or priority. NotificationScheduler packs notification data into an AlarmManager
 * broadcast that its receiver turns back into a posted notification, and
 * NotificationDeletedReceiver updates stored state when a notification is dismissed.
 */
package com.velrino.zonealarm.mobilesecurity.Notifications;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.velrino.zonealarm.mobilesecurity.Activities.MainActivity;
import com.velrino.zonealarm.mobilesecurity.ChannelHelper;
import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.R;
import com.velrino.zonealarm.mobilesecurity.listeners.ActionListener;
import com.velrino.zonealarm.mobilesecurity.preferences.PreferenceKeys;
import com.velrino.zonealarm.mobilesecurity.installer.ApkInstaller;
import com.velrino.zonealarm.mobilesecurity.installer.LicenseManager;
import com.crashlytics.android.Crashlytics;

import java.io.Serializable;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ZaNotificationManager
{
    /**
     * Stays null until initialize runs, so every getInstance caller, including the scheduler
     * receiver, depends on initialize having run earlier in this process.
     */
    private static ZaNotificationManager instance;
    private Context context;
    /**
     * Holds the ApkInstaller singleton, which supplies the notifications-enabled flag, dp-to-pixel
     * conversion and error reporting.
     */
    private final ApkInstaller settings;
    private ZaNotificationManager(Context context)
    {
        this.context = context;
        settings = ApkInstaller.getInstance();
    }

    public static void initialize(Context context)
    {
        // Storing the application context means this long-lived instance never keeps the caller's
        // activity or service reachable.
        instance = new ZaNotificationManager(context.getApplicationContext());
        // Channels exist only from API 26, so earlier versions skip registration.
        if (Build.VERSION.SDK_INT >= 26 /* Build.VERSION_CODES.O */){
            createNotificationChannels(context);
        }
    }

    public static ZaNotificationManager getInstance()
    {
        return instance;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void createNotificationChannels(Context context){
        Resources resources = context.getResources();
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

        final NotificationChannel zaNightShiftChannel = new NotificationChannel
                ("threat_channel_id", resources.getString(R.string.threat_name_channel), NotificationManager.IMPORTANCE_HIGH);
        zaNightShiftChannel.setDescription(resources.getString(R.string.threat_description_channel));

        final NotificationChannel zaRiskChannel = new NotificationChannel
                ("risk_id", resources.getString(R.string.risk_name_channel), NotificationManager.IMPORTANCE_DEFAULT);
        zaRiskChannel.setDescription(resources.getString(R.string.risk_description_channel));

        final NotificationChannel zaForegroundServiceChannel = new NotificationChannel
                ("low_risk_id", resources.getString(R.string.foreground_service_name_channel), NotificationManager.IMPORTANCE_MIN);
        zaForegroundServiceChannel.setDescription(resources.getString(R.string.foreground_service_channel));

        ChannelHelper.getInstance().createVendorChannel(notificationManager, resources, "vendor_dedicate_channel_id");

        notificationManager.createNotificationChannel(zaNightShiftChannel);
        notificationManager.createNotificationChannel(zaRiskChannel);
        notificationManager.createNotificationChannel(zaForegroundServiceChannel);
    }

    /**
     * Always returns null. The order of checks matters: action 0 is rejected first, then an
     * unregistered user has the spec's ids cancelled whatever the action, so even action 2 removes
     * rather than shows for them. After that only actions 2 and 3 do anything; any other code just
     * returns.
     */
    public Void handleAction(NotificationSpec actionSpec)
    {
        if (actionSpec.getAction() == 0)
        {
            AppLogger.warn("Notification action is unknown");
            return null;
        }
        if (!LicenseManager.getInstance().isRegistered())
        {
            // user not registered
            AppLogger.info("Remove all notifications - user is not registered");
            cancelNotifications(actionSpec.getNotificationIds());
            return null;
        }
        if (actionSpec.getAction() == 2)
        {
            // if show all notifications are enabled OR
            // the notification is must-have
            if (settings.isNotificationsEnabled() || actionSpec.getType() == 3)
            {
                // createBuilder may return null, which is logged instead of posted.
                NotificationSpec.BuilderWrapper spec = actionSpec.createBuilder(context);
                if (spec != null)
                {
                    showNotification(spec, actionSpec.getNotificationId());
                }
                else
                {
                    AppLogger.error("Notification builder is null");
                }
            }
        }
        else if (actionSpec.getAction() == 3)
        {
            cancelNotifications(actionSpec.getNotificationIds());
        }
        return null;
    }

    void showNotification(NotificationSpec.BuilderWrapper spec, int notificationId)
    {
        postNotification(spec.getBuilder(), notificationId, spec.getFlags());
    }

    /**
     * Shared posting path for handleAction and the scheduler receiver. It attaches a MainActivity
     * intent carrying FROM_NOTIFICATION and the app colour, decides how an ongoing notification is
     * raised, then ORs the caller's flags into the built notification. Posting with an id that is
     * already shown replaces that notification.
     */
    void postNotification(NotificationCompat.Builder builder, int id, int flags)
    {
        Intent intent = createMainActivityIntent(context);
        intent.putExtra("FROM_NOTIFICATION", true);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification posted here shares one
        // PendingIntent, whose extras are refreshed on each post.
        builder.a(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        builder.c(context.getResources().getColor(R.color.notification_color));
        // Below API 21 a 48dp copy of the app icon is set as the large icon; a failure is logged
        // and reported but does not stop the post.
        if (android.os.Build.VERSION.SDK_INT < 21)
        {
            try
            {
                Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon);
                int dimensionValue = settings.convertDpToPixels(48);
                builder.setLargeIcon(Bitmap.createScaledBitmap(icon, dimensionValue, dimensionValue, true));
            }
            catch (Exception e)
            {
                AppLogger.error("Failed to create large notification icon", e);
                ApkInstaller.reportException(new Exception("Failed to create large notification icon", e));
            }

        }
        Notification note;

        // From API 26 the ongoing flag chooses the channel: FLAG_ONGOING_EVENT goes to the
        // high-importance threat channel and everything else to risk_id. Before 26 there are no
        // channels, so the same flag sets PRIORITY_MAX on the built notification instead.
        if (Build.VERSION.SDK_INT >= 26 /* Build.VERSION_CODES.O */) {
            /* Moving the notification to its own channel */
            if ((flags & Notification.FLAG_ONGOING_EVENT) != 0) {
                builder.a ("threat_channel_id");
                builder.a (true);
            } else {
                builder.a ("risk_id");
            }

            note = builder.a();

        } else {
            note = builder.a();
            if ((flags & Notification.FLAG_ONGOING_EVENT) != 0) {
                note.priority = Notification.PRIORITY_MAX;
            }
        }

        // OR keeps any flags the builder already set and adds the caller's.
        note.flags = note.flags | flags;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, note);
    }

    public void removeNetworkNotifications()
    {
        cancelNotification(2);
        cancelNotification(3);
        AppLogger.info("No network - all network notifications are removed");
    }

    /**
     * Cancels every id from 0 to 3098, then the safe-app notification if its id is stored; -1 in
     * APP_NOTIFICATION_ID means none is tracked. Other ids are left alone.
     */
    public void cancelTrackedNotifications()
    {
        for (int i = 0; i < 3099; ++i)
        {
            cancelNotification(i);
        }
        cancelNotification(3);
        SharedPreferences pref = context.getSharedPreferences(PreferenceKeys.PREFS_NAME, 0);
        int appBlockerNotificationId = pref.getInt("APP_NOTIFICATION_ID", -1);
        if(appBlockerNotificationId != -1)
        {
            cancelNotification(appBlockerNotificationId);
        }
    }

    /**
     * Removes every notification this app has posted, whatever its id.
     */
    public void cancelAllNotifications()
    {
        AppLogger.info("remove all notifications");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    /**
     * ids must not be null; an empty array cancels nothing.
     */
    public void cancelNotifications(int[] ids)
    {
        for (int id: ids)
        {
            cancelNotification(id);
        }
    }

    /**
     * Cancelling an id that is not showing has no effect.
     */
    public void cancelNotification(int id)
    {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
    }

    /**
     * Each app goes through showSafeAppNotification in order, so the stored count rises by one per
     * app and the last app in the list becomes the stored last app name.
     */
    public void showSafeAppNotifications(@SuppressWarnings("SameParameterValue") List<String> safeApps)
    {
        for(String safeApp : safeApps)
        {
            showSafeAppNotification(safeApp);
        }
    }

    /**
     * Merges safe-app alerts into one notification tracked in shared preferences:
     * APP_NOTIFICATION_ID holds its id, APP_NOTIFICATION_COUNT how many apps it covers and
     * APP_NOTIFICATION_LAST_APP_NAME the previous app. While an id is stored, each call raises the
     * count and reposts under the same id, replacing the old text. NotificationDeletedReceiver
     * resets the id to -1 when the user dismisses it, so the next call starts over at one.
     */
    private void showSafeAppNotification(String safeApp)
    {
        if(settings.isNotificationsEnabled())
        {
            SharedPreferences pref = context.getSharedPreferences(PreferenceKeys.PREFS_NAME, 0);
            int id = pref.getInt("APP_NOTIFICATION_ID", -1);
            int count;
            // With no stored id, a random int becomes the id and the count restarts at one. With a
            // stored id but no stored count, the default 1 makes the count 2.
            if(id == -1)
            {
                Random rand = new Random();
                id = rand.nextInt();
                count = 1;
            }
            else
            {
                count = pref.getInt("APP_NOTIFICATION_COUNT", 1) + 1;
            }

            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "risk_id");
            
            String longAppName = context.getResources().getString(R.string.long_app_name);
            @SuppressWarnings("unchecked") Intent wifiSettings = new Intent (context, MainActivity.class);
            wifiSettings.setAction(ApkInstaller.APP_NOTIFICATION_ACTION);
            final String notificationMessage;
            // The message depends on the count. 1 names this app. 2 names this app and the stored
            // previous one, or only this app when no name is stored. 3 and above show just the
            // number; a fourth app, for example, gives the many-apps text with 4.
            if(count == 1)
            {
                notificationMessage = String.format(context.getResources().getString(R.string.notification_one_app_safe), safeApp);
            }
            else if(count == 2)
            {
                String lastSafeApp = pref.getString("APP_NOTIFICATION_LAST_APP_NAME", null);
                if(lastSafeApp != null && !lastSafeApp.isEmpty())
                {
                    notificationMessage = String.format(context.getResources().getString(R.string.notification_two_apps_safe), safeApp, lastSafeApp);
                }
                else
                {
                    notificationMessage = String.format(context.getResources().getString(R.string.notification_two_apps_safe_no_name), safeApp);
                }
            }
            else
            {
                notificationMessage = String.format(context.getResources().getString(R.string.notification_many_apps_safe), String.valueOf(count));
            }
            wifiSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            @SuppressWarnings("unchecked") Intent deleteIntent = new Intent(context,NotificationDeletedReceiver.class);
            // Fixed request code 2020 with FLAG_CANCEL_CURRENT replaces any earlier delete
            // PendingIntent, so only the newest post carries a live one.
            PendingIntent pendingDeleteIntent = PendingIntent.getBroadcast(context, 2020, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            // The notification id doubles as request code, so tap intents for different tracked
            // ids stay distinct.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, id, wifiSettings, PendingIntent.FLAG_CANCEL_CURRENT);

            mBuilder.a((CharSequence)longAppName)
                    .b(notificationMessage)
                    .a(R.drawable.notification_icon)
                    .b(true)
                    .a(resultPendingIntent)
                    .b(pendingDeleteIntent);
            mBuilder.c (context.getResources().getColor(R.color.notification_color));

			if (android.os.Build.VERSION.SDK_INT < 21) {
				// Below API 21 the welcome image, scaled to 64dp, becomes the large icon.
				mBuilder.setLargeIcon (loadScaledBitmap(R.drawable.welcome));
			}

		// more details action
            int requestCode = 20;
            // main screen
            @SuppressWarnings("unchecked") Intent caIntent = new Intent(context, MainActivity.class);
            // Request code 20 keeps this more-details intent apart from the tap intent above,
            // which targets the same activity.
            PendingIntent deActivityPendingIntent = PendingIntent.getActivity(context, requestCode, caIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.addAction(new NotificationCompat.Action(R.mipmap.more_details_icon, context.getResources().getString(R.string.more_details), deActivityPendingIntent));
			// Unlike the foreground service notification, decoration here is added only for
			// registered users.
			if (LicenseManager.getInstance().isRegistered()) {
				NotificationSpec.BuilderWrapper.decorate (mBuilder, context);
			}
			
            final Notification notification = mBuilder.a();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // Clearing the DEFAULT_ALL bits drops the default sound, vibration and lights for this
            // notification.
            notification.defaults &= ~Notification.DEFAULT_ALL;

            //update shared preferences
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("APP_NOTIFICATION_ID", id);
            editor.putInt("APP_NOTIFICATION_COUNT", count);
            editor.putString("APP_NOTIFICATION_LAST_APP_NAME", safeApp);
            editor.commit();
            // Copied into a final local because the anonymous TimerTask can only capture
            // effectively final values.
            int finalId = id;
            // The post runs on a new Timer thread with zero delay, so this method returns before
            // notify runs; the task cancels its timer after the single run so the thread ends.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
	                notificationManager.notify(finalId, notification);
	                timer.cancel();
                }
            }, 0);
        }
        else
        {
            AppLogger.info("Disable Notifications");
        }
    }

    /**
     * Decodes a drawable resource and scales it to a 64dp square, used as the large icon below API
     * 21.
     */
    Bitmap loadScaledBitmap(int resourceID)
    {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceID);
        int dimensionValue = settings.convertDpToPixels(64);
        Bitmap somePic = Bitmap.createScaledBitmap(bitmap, dimensionValue, dimensionValue, true);
        return somePic;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static Notification createForegroundServiceNotification(Context context) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder (context, "low_risk_id");
        Intent intent = createMainActivityIntent(context);
        intent.putExtra("FROM_NOTIFICATION", true);

        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 7, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Resources resources = context.getResources();
        String subtitle =  resources.getString(R.string.foreground_service_notification_text);

        builder
	        .a (R.drawable.notification_icon)
	        .a((CharSequence)resources.getString (R.string.foreground_service_notification_title))
	        .b (subtitle)
	        .setStyle (new NotificationCompat.BigTextStyle().a (subtitle))
	        .a (pendingIntent)
	        .c (context.getResources().getColor(R.color.notification_color));


        // only since API 20
        if (Build.VERSION.SDK_INT >= 20){
            String moreDetails = context.getResources().getString(R.string.more_details);
            builder.addAction(new NotificationCompat.Action(R.mipmap.more_details_icon, moreDetails, pendingIntent));
        }

        // Decoration is added here whatever the registration state.
        NotificationSpec.BuilderWrapper.decorate(builder, context);

        Intent hideDialogIntent = createMainActivityIntent(context);
        hideDialogIntent.putExtra("hide_foreground_service_dialog", true);

        // A separate request code 8 is needed because intents that differ only in extras would
        // otherwise share the request-code-7 PendingIntent and lose the hide extra.
        PendingIntent hidePendingIntent =
                PendingIntent.getActivity(context, 8, hideDialogIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        if (Build.VERSION.SDK_INT >= 26 /* Build.VERSION_CODES.O */){
            builder.addAction(new NotificationCompat.Action(0, resources.getString(R.string.hide), hidePendingIntent));
        }
        return builder.a();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the front and finishes the
     * activities above it. A null context is reported and logged, and the method returns null.
     */
    static Intent createMainActivityIntent(Context context){
        if(context != null){
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return intent;
        } else {
            ApkInstaller.reportError("Can't create main activity notification - context is null");
            AppLogger.error("Can't create main activity notification - context is null");
            return null;
        }
    }

    /**
     * Schedules a NotificationData for later through AlarmManager. The data travels as a Bundle
     * inside a broadcast intent, and SchedulerReceiver rebuilds and posts it when the alarm fires.
     * The returned id is both the notification id and the PendingIntent request code, and the
     * cancel methods need that same id to find the alarm.
     */
    public static class NotificationScheduler
    {
        private static final String logTag = "ZaNotificationManager$NotificationScheduler";
        /**
         * Makes the read and the increment of the stored id counter atomic within this process.
         */
        private static final Object lock = new Object();
        public static class SchedulerReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context context, Intent intent) {

                Bundle bundle = intent.getBundleExtra("notification_builder");
                NotificationData builder = NotificationData.fromBundle(bundle);
                if (builder == null)
                {
                    AppLogger.error(logTag + ".SchedulerReceiver, onReceive: notificationBuilder is null");
                    if (ApkInstaller.getInstance().isCrashReportingEnabled()) {
                        Crashlytics.logException(new Exception("schedule notification builder is null"));
                    }
                    return;
                }
                if (!builder.hasEssentialData())
                {
                    AppLogger.error(logTag + ".SchedulerReceiver, onReceive: not receive essential data (title or text or icon) for notification");
                    return;
                }
                // -1 marks a missing id, because the scheduling methods always write this extra.
                int id = intent.getIntExtra("regular_notification_id", -1);
                if (id == -1)
                {
                    AppLogger.error(logTag + ".SchedulerReceiver, onReceive: Intent doesn't hold notification id");
                    return;
                }

                NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(context)
                        .a((CharSequence)builder.getTitle())
                        .b(builder.getText())
                        .a(builder.getIcon().intValue());
                String expandedText = builder.getBigText();
                if (expandedText != null)
                {
                    notifBuilder.setStyle(new NotificationCompat.BigTextStyle().a(expandedText));
                }
                NotificationData.IconSpec iconSpec = builder.getAction();
                if (iconSpec != null)
                {
                    notifBuilder.addAction(iconSpec.getIcon().intValue(), iconSpec.getTitle(), iconSpec.getIntent());
                }

                // Missing flags count as 0, so postNotification adds nothing and the notification
                // goes to risk_id on API 26 and later.
                int flags = builder.getFlags() == null ? 0 : builder.getFlags();
                ZaNotificationManager.getInstance().postNotification(notifBuilder, id, flags);

                // invoke new action if exists
                Serializable listener = bundle.getSerializable("listener");
                // The listener comes from the same bundle the scheduler filled; a value of any
                // other type is ignored.
                if (listener != null && listener instanceof ActionListener)
                {
                    ((ActionListener)listener).onAction(context);
                }
            }
        }
        private final NotificationData builder;
        /**
         * Rejects null data up front, so the scheduling methods can use builder without further
         * checks.
         */
        public NotificationScheduler(NotificationData builder) throws Exception
        {
            if (builder == null)
            {
                throw new Exception("notification builder is null");
            }
            this.builder = builder;
        }

        public int scheduleNotification(Context context, int type, long timeInMilis, ActionListener listener)
        {
            return scheduleNotificationWithIntent(context, new Intent(context, SchedulerReceiver.class), type, timeInMilis, listener);
        }

        /**
         * type is an AlarmManager alarm type and timeInMilis a delay from now: RTC types add it to
         * wall-clock time, the others to elapsedRealtime. A delay of 60000 with ELAPSED_REALTIME,
         * for example, fires one minute later even if the clock is changed. The caller's intent is
         * retargeted to SchedulerReceiver, so only its action, data and extras count.
         */
        public int scheduleNotificationWithIntent(Context context, Intent intent, int type, long timeInMilis, ActionListener listener)
        {
            intent.setClass(context, SchedulerReceiver.class);
            Bundle bundle = builder.toBundle();
            if (listener != null)
            {
                bundle.putSerializable("listener" , listener);
            }
            intent.putExtra("notification_builder", bundle);
            int notificationId;
            // A fixed id is used as is. Otherwise the stored counter is read and advanced under
            // the lock, so two calls in this process never get the same id; a stored 5, for
            // example, gives this notification 5 and leaves 6.
            if (builder.hasFixedId())
            {
                notificationId = builder.getFixedId();
            }
            else
            {
                synchronized(lock)
                {
                    SharedPreferences settings = context.getSharedPreferences(PreferenceKeys.PREFS_NAME, 0);
                    notificationId = settings.getInt(PreferenceKeys.NEXT_NOTIFICATION_ID, 1073741823);
                    settings.edit().putInt(PreferenceKeys.NEXT_NOTIFICATION_ID, notificationId+1).commit();
                }
            }
            intent.putExtra("regular_notification_id", notificationId);
            // FLAG_CANCEL_CURRENT with the id as request code cancels an earlier PendingIntent
            // with the same id and intent, so rescheduling a fixed id leaves only the newest alarm
            // able to fire.
            PendingIntent senderIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);

            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.set(type, ((type == AlarmManager.RTC) || (type == AlarmManager.RTC_WAKEUP)) ? System.currentTimeMillis() + timeInMilis : SystemClock.elapsedRealtime() + timeInMilis, senderIntent);
            return notificationId;
        }

        public static void cancelScheduledNotification(Context context, int notificationId)
        {
            cancelScheduledNotificationWithIntent(context, new Intent(context, SchedulerReceiver.class), notificationId);
        }

        /**
         * The intent must match the scheduled one in action, data and type, and the id must be the
         * one returned when scheduling, or the alarm is not found. A notification already showing
         * under that id is removed too.
         */
        public static void cancelScheduledNotificationWithIntent(Context context, Intent intent, int notificationId)
        {
            intent.setClass(context, SchedulerReceiver.class);
            PendingIntent senderIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.cancel(senderIntent);
            ZaNotificationManager.getInstance().cancelNotification(notificationId);
        }

    }

    /**
     * Handles a notification's delete intent. An intent whose notification_deletion_intent_extra
     * is "6" clears one slot in a stored character string. Any other intent, including the
     * safe-app delete intent, which carries no such extra, resets the tracked safe-app id.
     */
    public static class NotificationDeletedReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.info("NotificationDeletedReceiver - onReceive");
            if(intent != null && "6".equals(intent.getStringExtra("notification_deletion_intent_extra")))
            {
                markNotificationDeleted(context, intent);
            }
            else
            {
                clearAppNotificationId(context);
            }
        }

        /**
         * The id maps to a position by subtracting 1000: 1003 sets index 3 of the stored string to
         * '0', and a missing id extra defaults to 1000, index 0. The id minus 1000 must be a valid
         * index into the stored string.
         */
        private void markNotificationDeleted(Context context, Intent intent) {

            int notificationID = intent.getIntExtra("notification_id", 1000);
            SharedPreferences settings = context.getSharedPreferences(PreferenceKeys.PREFS_NAME, 0);
            char[] filter = settings.getString("notification_id", "0000000000").toCharArray();

            filter[notificationID - 1000] = '0';
            settings.edit().putString("notification_id", String.copyValueOf(filter)).commit();
            AppLogger.info("delete notification (id) = " + notificationID);
        }

        /**
         * -1 is the no-id value that showSafeAppNotification and cancelTrackedNotifications check
         * for, so the next safe-app alert gets a new id and starts its count at one.
         */
        public static void clearAppNotificationId(Context context)
        {
            SharedPreferences pref = context.getSharedPreferences(PreferenceKeys.PREFS_NAME, 0);
            pref.edit().putInt("APP_NOTIFICATION_ID", -1).commit();
        }
    }
}
