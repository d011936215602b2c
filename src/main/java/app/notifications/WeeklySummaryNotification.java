/*
 * Summary notification with id 12, always set to action 2, so handleAction posts it whenever
 * shouldNotify allows. buildNotification fills in the title, text and a content intent that opens
 * fragment 40. It marks the builder with HAS_CONTENT_INTENT so that postNotification keeps this
 * intent instead of setting its generic one.
 */
package app.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.obvetro.Flavorable;
import app.di4.DrawableResources;
import app.di4.StringResources2;
import app.log.Logger;
import androidx.core.app.NotificationCompat;

public final class WeeklySummaryNotification extends NotificationAction {
    @Override // app.notifications.NotificationAction
    protected int getShownResult() {
        return 1;
    }

    @Override // app.notifications.NotificationAction
    public int[] getTypes() {
        return new int[]{12};
    }

    public WeeklySummaryNotification() {
        super(12);
        this.action = 2;
    }

    @Override // app.notifications.NotificationAction
    protected NotificationAction.ActionResult buildNotification(Context context, Flavorable flavorApi) {
        try {
            String string = context.getString(StringResources2.summary_events_notification_message);
            // The builder names weekly_summary_channel_id, but the result names info_id, and
            // postNotification always calls setChannelId with the result's id, so info_id is the
            // channel actually used.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "weekly_summary_channel_id").setContentTitle(context.getString(StringResources2.summary_events_notification_title)).setContentText(string).setSmallIcon(DrawableResources.notification_icon).setStyle(new NotificationCompat.BigTextStyle().bigText(string));
            Intent launchIntent = ZaNotificationManager.getLaunchIntent(context);
            launchIntent.putExtra("open_fragment_from_notification", 40);
            launchIntent.putExtra("FROM_NOTIFICATION", true);
            builder.setContentIntent(PendingIntent.getActivity(context, 40, launchIntent, 201326592));
            builder.getExtras().putBoolean("HAS_CONTENT_INTENT", true);
            Logger.info("Weekly summary notification has been sent");
            return new NotificationAction.ActionResult(builder, 16, "info_id", context, flavorApi);
        } catch (Exception exception) {
            Logger.error("Error when creating content text", exception);
            return null;
        }
    }
}
