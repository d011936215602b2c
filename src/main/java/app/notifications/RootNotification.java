package app.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.di4.DrawableResources;
import app.di4.IdResources;
import app.di4.StringResources2;
import app.log.Logger;
import app.obvetro.Flavorable;
import app.threat2.ThreatStatusManager;

import androidx.core.app.NotificationCompat;

/**
 * Device notification of the given type; type 1, the only one, is root (notification id 4). Shown
 * while the device is rooted and the root alert is not muted, removed otherwise.
 */
public final class RootNotification extends NotificationAction {
    private final int type;

    public RootNotification(int type) {
        super(4);
        this.type = type;
        // Status 1 means rooted; priority 3 means the user muted the root alert.
        ThreatStatusManager.ThreatStatus rootStatus = ThreatStatusManager.getInstance().getBackgroundStatus();
        if (type != 1) {
            Logger.error("Unhandled device-notification-type value");
        } else if (rootStatus.getStatus() == 1 && rootStatus.getPriority() != 3) {
            this.action = 2;
            Logger.info("Root notification has been sent");
        } else {
            this.action = 3;
            Logger.info("Remove root notification");
        }
    }

    @Override
    protected int getShownResult() {
        return 3;
    }

    @Override
    public int[] getTypes() {
        return new int[]{4};
    }

    @Override
    protected NotificationAction.ActionResult buildNotification(Context context, Flavorable flavorApi) {
        String text = context.getString(StringResources2.device_notification_threat_text_rooted);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "threat_channel_id").setContentTitle(context.getString(StringResources2.notification_threat_title)).setContentText(text).setStyle(new NotificationCompat.BigTextStyle().bigText(text)).setSmallIcon(DrawableResources.notification_icon);
        Intent launchIntent = ZaNotificationManager.getLaunchIntent(context);
        launchIntent.putExtra("open_fragment_from_notification", 30);
        PendingIntent activity = PendingIntent.getActivity(context, 30, launchIntent, 201326592);
        builder.addAction(new NotificationCompat.Action(IdResources.more_details_icon, context.getString(StringResources2.more_details), activity));
        return new NotificationAction.ActionResult(builder, 2, "threat_channel_id", context, flavorApi);
    }
}
