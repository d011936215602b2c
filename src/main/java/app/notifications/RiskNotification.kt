/*
 * Decides, when it is constructed, whether to post a network-risk notification or clear network
 * notifications, and builds that notification. The constructor checks that the active network can
 * reach the internet, asks ThreatStatusManager for a threat level, and maps it to the inherited
 * action field. Going by the logs, 2 means send and 3 means remove. buildNotification creates a
 * notification with a "More details" button that relaunches the app. getShownResult returns the
 * level found at construction.
 */
package app.notifications

import android.app.PendingIntent
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.app.NotificationCompat
import app.obvetro.Flavorable
import app.log.Logger
import app.threat2.ThreatStatusManager
import com.velrino.zonealarm.mobilesecurity.R

class RiskNotification(context: Context, detectMitm: Boolean, detectVpn: Boolean) :
    NotificationAction(2) {
    /**
     * Stays at 1 when no network can reach the internet, and getShownResult treats 1 as
     * "everything is ok".
     */
    private var mShowThreat = 1

    init {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetwork
        val cap = cm.getNetworkCapabilities(activeNetwork)
        // Having no active network gives null capabilities, and the code handles that the same way
        // as a network without internet access.
        if (cap == null || !cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            action = 3
            Logger.info("Disconnected from network. Remove network notifications")
        } else {
            // The constructor takes detectMitm before detectVpn, but this call passes them in the
            // reverse order after a fixed false.
            mShowThreat = ThreatStatusManager.getInstance().getThreatLevel(false, detectVpn, detectMitm)
            // 2 is a low severity threat, 3 a high risk one
            if (mShowThreat == 2) {
                Logger.info("Got low severity network notification, not showing it. Removing all network notifications")
                action = 3
            } else if (mShowThreat == 3) {
                Logger.info("Send notification - Network is at high risk")
                action = 2
            } else {
                // Any level that is not 2 or 3, including 1, also clears notifications.
                action = 3
                Logger.info("Remove network notifications")
            }
        }
    }

    override fun getTypes(): IntArray {
        return intArrayOf(2, 3)
    }

    override fun buildNotification(context: Context, notificationManager: Flavorable): NotificationAction.ActionResult {
        val description = context.getString(R.string.network_notification_threat_text_with_android_o_changes)
        val notification: NotificationCompat.Builder = NotificationCompat.Builder(context, "threat_channel_id")
            .setContentTitle(context.getString(R.string.notification_threat_title))

        notification.setContentText(description)
        val bs: NotificationCompat.BigTextStyle = NotificationCompat.BigTextStyle()
        notification.setStyle(bs.bigText(description))
        notification.setSmallIcon(R.drawable.notification_icon)

        val launchIntent = ZaNotificationManager.getLaunchIntent(context)
        launchIntent.putExtra("open_fragment_from_notification", 10)

        val requestCode = 10
        // With FLAG_UPDATE_CURRENT, an existing PendingIntent with request code 10 gets its extras
        // replaced. Recent Android versions require FLAG_IMMUTABLE or FLAG_MUTABLE.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                requestCode,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        notification.addAction(
            NotificationCompat.Action(
                R.mipmap.more_details_icon,
                context.getString(R.string.more_details), pendingIntent
            )
        )

        // The channel id must match the one given to the builder.
        return NotificationAction.ActionResult(
            notification,
            2,
            "threat_channel_id",
            context,
            notificationManager
        )
    }

    override fun getShownResult(): Int {
        // This only logs a warning, and the level is still returned.
        if (mShowThreat == 1) {
            Logger.warning("Try to send notification threat, but everything is ok")
        }

        return mShowThreat
    }
}
