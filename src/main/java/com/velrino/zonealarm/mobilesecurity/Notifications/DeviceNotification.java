/*
 * Builds the notification for a device-level finding of one of two kinds: type 1, handled by the
 * root methods, and type 2, handled by the stageFright methods. The constructor picks a
 * notification id and a state from the matching AppStateManager category. buildNotification later
 * creates the text, a Mute broadcast action and a More Details activity action for the same type,
 * and unknown types yield a null spec. The nested MuteReceiver handles the Mute button. It updates
 * stored state and either refreshes registered UI listeners (type 1) or rebuilds the type 2
 * notification through ZaNotificationManager.
 */
package com.velrino.zonealarm.mobilesecurity.Notifications;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;

import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.Model.AppStateManager;
import com.velrino.zonealarm.mobilesecurity.R;
import com.velrino.zonealarm.mobilesecurity.lacoon.manager.LacoonSecurityManager;
import com.velrino.zonealarm.mobilesecurity.listeners.UiRefreshListener;
import com.velrino.zonealarm.mobilesecurity.preferences.AppPreferences.PreferenceKeys;

import java.util.Collection;
import java.util.HashSet;

public class DeviceNotification extends BaseNotification {
    private static final String TAG = "DeviceNotification";
    /**
     * Selects both the configuration in the constructor and the builder in buildNotification, and
     * is sent to MuteReceiver as an intent extra.
     */
    private int notificationType;

    public DeviceNotification(int type) {
        super(-1);
        this.notificationType = type;
        // Each configure method sets the id and the state; for any other type only an error is
        // logged here and neither is set.
        switch (notificationType) {
            case 1:
                configureRootNotification();
                break;
            case 2:
                configureStageFrightNotification();
                break;
            default:
                AppLogger.error("Unhandled device-notification-type value");
                break;
        }
    }

    private void configureRootNotification() {
        this.notificationId = 4;
        AppStateManager.CategoryItemData categoryItemData = AppStateManager.getInstance().getRootCategory();
        // A category in state 3 or with a zero count sets state 3 (logged as a removal); any other
        // state with a nonzero count sets 2, e.g. state 1 with count 2 gives 2 and state 1 with
        // count 0 gives 3.
        if (categoryItemData.getState() == 3) {
            this.state = 3;
            AppLogger.info("Remove root notification");
        } else if (categoryItemData.getCount() == 0) {
            this.state = 3;
            AppLogger.info("Remove root notification");
        } else {
            this.state = 2;
            AppLogger.info("Root notification has been sent");
        }
    }

    private void configureStageFrightNotification() {
        // Applies the same state rules as the root configuration, with id 6 and the stageFright
        // category.
        this.notificationId = 6;
        AppStateManager.CategoryItemData categoryItemData = AppStateManager.getInstance().getStageFrightCategory();
        if (categoryItemData.getState() == 3) {
            this.state = 3;
            AppLogger.info("Remove stageFright notification");
        } else if (categoryItemData.getCount() == 0) {
            this.state = 3;
            AppLogger.info("Remove stageFright notification");
        } else {
            this.state = 2;
            AppLogger.info("stageFright notification has been sent");
        }
    }

    @Override
    protected NotificationSpec buildNotification(Context context) {
        // Stays null for unknown types; each creator also returns null if building fails.
        NotificationSpec notificationSpec = null;
        switch (notificationType) {
            case 1:
                notificationSpec = createRootNotification(context);
                break;
            case 2:
                notificationSpec = createStageFrightNotification(context);
                break;
            default:
                AppLogger.error("Trying to build notification for unhandled-notification-type");
                break;
        }
        return notificationSpec;
    }

    @Override
    protected int getThreatSeverity() {
        // Only type 1 maps to severity 3; every other type, type 2 included, logs an error and
        // keeps the default 1.
        int threatSeverity = 1;
        switch (notificationType) {
            case 1:
                threatSeverity = 3;
                break;
            default:
                AppLogger.error("Get threat severity for unhandled-notification-type");
                break;
        }
        return threatSeverity;
    }

    private NotificationSpec createRootNotification(Context context) {
        try {
            // Any exception while loading resources or building the actions is logged and turns
            // into a null spec instead of reaching the caller.
            String text = context.getResources().getString(R.string.device_notification_threat_text_rooted);

            // init the 'builder' setting the text
            NotificationCompat.Builder
                    builder = new NotificationCompat.Builder(context)
                    .setContentTitle(context.getResources().getString(R.string.notification_threat_title))
                    .setContentText(text)
                    .setSmallIcon(R.drawable.notification_icon)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(text));

            // set a context intent for the button : 'mute'
            String muteText = context.getResources().getString(R.string.mute);
            // The Mute action sends a broadcast to MuteReceiver that carries this notification's
            // type.
            PendingIntent muteIntent = createMuteIntent(context);
            builder.addAction(new NotificationCompat.Action(R.mipmap.mute_icon, muteText, muteIntent));

            // set a context intent for the button : 'More Details'
            String detailsText = context.getResources().getString(R.string.more_details);
            // More Details opens the main activity with the open_fragment_from_notification extra
            // set to 30.
            PendingIntent detailsIntent = createDetailsIntent(context);
            builder.addAction(new NotificationCompat.Action(R.mipmap.more_details_icon, detailsText, detailsIntent));

            return new NotificationSpec(builder, 2, context);
        } catch (Exception e) {
            AppLogger.error(TAG + ", rootBuilder: error when creating content text", e);
            return null;
        }
    }

    private NotificationSpec createStageFrightNotification(Context context) {
        try {
            // Built the same way as the root notification; only the text resource and the log tag
            // differ.
            String text = context.getString(R.string.stagefright_device_notification_threat);

            // init the 'builder' setting the text
            NotificationCompat.Builder
                    builder = new NotificationCompat.Builder(context)
                    .setContentTitle(context.getResources().getString(R.string.notification_threat_title))
                    .setContentText(text)
                    .setSmallIcon(R.drawable.notification_icon)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(text));

            // set a context intent for the button : 'mute'
            String muteText = context.getResources().getString(R.string.mute);
            PendingIntent muteIntent = createMuteIntent(context);
            builder.addAction(new NotificationCompat.Action(R.mipmap.mute_icon, muteText, muteIntent));

            // set a context intent for the button : 'More Details'
            String detailsText = context.getResources().getString(R.string.more_details);
            PendingIntent detailsIntent = createDetailsIntent(context);
            builder.addAction(new NotificationCompat.Action(R.mipmap.more_details_icon, detailsText, detailsIntent));

            return new NotificationSpec(builder, 2, context);
        } catch (Exception e) {
            AppLogger.error(TAG + ", stageFrightBuilder: error when creating content text", e);
            return null;
        }
    }

    private PendingIntent createMuteIntent(Context context) {
        // The extra key "notification type" must match the key MuteReceiver.onReceive reads.
        Intent intent = new Intent(context, MuteReceiver.class);
        intent.putExtra("notification type", notificationType);
        // The request code is the notification id, so each type keeps its own PendingIntent; with
        // FLAG_UPDATE_CURRENT, an existing one for the same type is reused and its extras replaced.
        return PendingIntent.getBroadcast(context, this.notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent createDetailsIntent(Context context) {
        Intent intent = ZaNotificationManager.createMainActivityIntent(context);
        intent.putExtra("open_fragment_from_notification", 30);
        // Request code 30 is shared by both types, so FLAG_UPDATE_CURRENT makes them reuse one
        // PendingIntent; both put the same extra, so its contents stay the same.
        return PendingIntent.getActivity(context, 30, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public int[] getNotificationIds() {
        // The configure methods set 4 or 6; an id still at -1 yields an empty array.
        if (this.notificationId == -1) {
            AppLogger.error("There isn't any notification ids to remove");
            return new int[]{};
        }

        return new int[]{this.notificationId};
    }

    public static class MuteReceiver extends BroadcastReceiver {
        /**
         * Static, so every receiver instance shares it for the life of the process; the HashSet
         * drops duplicate registrations, and a listener stays referenced until removeListener is
         * called.
         */
        private static Collection<UiRefreshListener> listeners = new HashSet<>();

        @Override
        public void onReceive(Context context, Intent intent) {
            // the mute button was pressed
            AppLogger.info("Receive 'Mute' from notification");
            // -1 marks a broadcast whose type extra is missing.
            final int vulnerabilityType = intent.getIntExtra("notification type", -1);
            if (vulnerabilityType != -1) {
                final SharedPreferences sharedPref = context.getSharedPreferences(PreferenceKeys.PREFERENCES_NAME, Context.MODE_PRIVATE);
                switch (vulnerabilityType) {
                    case 1:
                        // Type 1 hands the stored preferences to LacoonSecurityManager with true,
                        // then refreshes each registered listener with the receiver's context.
                        LacoonSecurityManager.getInstance().updateState(sharedPref, true);
                        if (listeners.isEmpty()) {
                            break;
                        }
                        // notify the registered UI components about the mute
                        for (UiRefreshListener listener : listeners) {
                            // HashSet accepts null, so a null passed to addListener is skipped
                            // here with a warning.
                            if (listener != null) {
                                listener.onRefresh(context);
                            } else {
                                AppLogger.warn("UI component to be changed because of mute, is null");
                            }
                        }
                        break;

                    case 2:
                        // set the flag in shared preferences
                        context.getSharedPreferences(PreferenceKeys.PREFERENCES_NAME, Context.MODE_PRIVATE)
                                .edit()
                                .putBoolean(PreferenceKeys.MUTED_KEY, true)
                                .commit();

                        // A new DeviceNotification(2) re-reads the stageFright category in its
                        // constructor, so handleAction receives the state as of this moment.
                        ZaNotificationManager.getInstance().handleAction(new DeviceNotification(2));
                        break;
                    default:
                        AppLogger.warn("Trying to build notification for unhandled-notification-type");
                        break;
                }
            } else {
                AppLogger.warn("Receive mute action, but no vulnerability was specified");
            }
        }

        public static void addListener(UiRefreshListener uiRefreshListener) {
            listeners.add(uiRefreshListener);
        }

        public static void removeListener(UiRefreshListener uiRefreshListener) {
            listeners.remove(uiRefreshListener);
        }
    }
}
