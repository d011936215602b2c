/*
 * Decides in its constructor whether the VPN permission notification (id 11) should be posted or
 * removed, using the ONP feature status from ThreatStatusManager and device compatibility. It
 * builds the notification with two actions that open the same screen. handleAction then posts it
 * on action 2 or cancels id 11 on action 3.
 */
package app.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.obvetro.Flavorable;
import app.di4.DrawableResources;
import app.di4.IdResources;
import app.di4.StringResources2;
import app.log.Logger;
import app.threat2.ThreatStatusManager;

import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;
import androidx.core.app.NotificationCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VpnPermissionNotification extends NotificationAction {
    public static final int MAX_SIZE = 8;
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override // app.notifications.NotificationAction
    protected int getShownResult() {
        return 1;
    }

    @Override // app.notifications.NotificationAction
    public int[] getTypes() {
        return new int[]{11};
    }

    public VpnPermissionNotification(UrlFilteringManager urlFilteringManager) {
        super(11);
        // Checks run in order and the first match sets action 3 (cancel): status 0, priority 3,
        // status -1, then an incompatible device. Only when none match is action 2 (post) set, and
        // the number in each log line tells which check removed it.
        ThreatStatusManager.ThreatStatus onpFeatureStatus = ThreatStatusManager.getInstance().getOnpFeatureStatus();
        if (onpFeatureStatus.getStatus() == 0) {
            this.action = 3;
            Logger.info("remove VPN notification (1)");
            return;
        }
        if (onpFeatureStatus.getPriority() == 3) {
            this.action = 3;
            Logger.info("remove VPN notification (2)");
        } else if (onpFeatureStatus.getStatus() == -1) {
            this.action = 3;
            Logger.info("remove VPN notification (3)");
        } else if (!urlFilteringManager.doesDeviceCompatible()) {
            this.action = 3;
            Logger.info("remove VPN notification (4)");
        } else {
            this.action = 2;
            Logger.info("Send VPN notification");
        }
    }

    @Override // app.notifications.NotificationAction
    protected NotificationAction.ActionResult buildNotification(Context context, Flavorable flavorApi) {
        CharSequence text = context.getText(StringResources2.vpn_permission_notification_text);
        // Posted on the risk_id channel; BigTextStyle lets the full text show when the
        // notification is expanded.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "risk_id").setContentTitle(context.getText(StringResources2.vpn_permission_notification_title)).setContentText(text).setStyle(new NotificationCompat.BigTextStyle().bigText(text)).setSmallIcon(DrawableResources.notification_icon);
        Intent launchIntent = ZaNotificationManager.getLaunchIntent(context);
        launchIntent.putExtra("open_fragment_from_notification", 50);
        // Request codes 50 and 11 keep the two PendingIntents distinct, because their intents
        // differ only in extras, which PendingIntent matching ignores.
        PendingIntent activity = PendingIntent.getActivity(context, 50, launchIntent, 201326592);
        builder.addAction(new NotificationCompat.Action(IdResources.more_details_icon, context.getString(StringResources2.more_details), activity));
        Intent launchIntent2 = ZaNotificationManager.getLaunchIntent(context);
        launchIntent2.putExtra("open_fragment_from_notification", 50);
        // Both buttons open fragment 50; this extra is the only thing that marks the second one as
        // the grant-permission action.
        launchIntent2.putExtra("vpn_grant_permission_action", true);
        PendingIntent activity2 = PendingIntent.getActivity(context, 11, launchIntent2, 201326592);
        builder.addAction(new NotificationCompat.Action(IdResources.more_details_icon, context.getString(StringResources2.turn_on_permission), activity2));
        // Flags 16 are ORed into the built notification; bit 2 is clear, so postNotification does
        // not make it ongoing.
        return new NotificationAction.ActionResult(builder, 16, "risk_id", context, flavorApi);
    }
}
