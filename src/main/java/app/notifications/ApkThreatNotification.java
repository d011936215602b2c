package app.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.di4.DrawableResources;
import app.di4.IdResources;
import app.di4.StringResources;
import app.di4.StringResources2;
import app.log.Logger;
import app.obvetro.Flavorable;
import app.threat2.ThreatStatusManager;

import androidx.core.app.NotificationCompat;

/**
 * Uses notification id 5: shown while malicious APK files are stored on the device and not muted,
 * removed otherwise.
 */
public final class ApkThreatNotification extends NotificationAction {
    private final int count;

    public ApkThreatNotification() {
        super(5);
        // getAppStatuses(false) lists the malicious APK files, leaving out the muted ones.
        this.count = ThreatStatusManager.getInstance().getAppStatuses(false).size();
        if (this.count == 0) {
            this.action = 3;
            Logger.info("Remove APK threats notification");
        } else {
            this.action = 2;
            Logger.info("Send APK threats notification (" + this.count + " files)");
        }
    }

    @Override
    protected int getShownResult() {
        return 3;
    }

    @Override
    public int[] getTypes() {
        return new int[]{5};
    }

    @Override
    protected NotificationAction.ActionResult buildNotification(Context context, Flavorable flavorApi) {
        String text = this.count == 1
                ? context.getString(StringResources2.apk_notification_threat_text_single_app)
                : context.getResources().getQuantityString(StringResources.apk_notification_threat_text_multiple_apps, this.count, this.count);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "threat_channel_id").setContentTitle(context.getString(StringResources2.notification_threat_title)).setContentText(text).setStyle(new NotificationCompat.BigTextStyle().bigText(text)).setSmallIcon(DrawableResources.notification_icon);
        Intent launchIntent = ZaNotificationManager.getLaunchIntent(context);
        launchIntent.putExtra("open_fragment_from_notification", 20);
        PendingIntent activity = PendingIntent.getActivity(context, 21, launchIntent, 201326592);
        builder.addAction(new NotificationCompat.Action(IdResources.more_details_icon, context.getString(StringResources2.more_details), activity));
        return new NotificationAction.ActionResult(builder, 2, "threat_channel_id", context, flavorApi);
    }
}
