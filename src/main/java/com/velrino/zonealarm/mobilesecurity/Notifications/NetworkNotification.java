/*
 * Decides whether to show or remove one of two network notifications, and builds it. The first
 * constructor handles a VPN-permission notice and passes 11 to the base constructor; the second
 * rates the active connection through NetworkStateManager. Each constructor sets action, which the
 * logs pair with sending at 2 and removal at 3. buildNotification and getNotificationIds then pick
 * the VPN form or the threat form by whether notificationId is 11. RemoveNotificationReceiver, the
 * target of the removal broadcasts built here, stores a timestamp keyed by the bssid extra it
 * receives.
 */
package com.velrino.zonealarm.mobilesecurity.Notifications;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.core.app.NotificationCompat;

import channels.NotificationChannelProvider;

import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;

import java.text.DateFormat;
import java.util.Date;

import logging.Logger;

import network.NetworkStateManager;

import resources.Drawables;
import resources.Mipmaps;
import resources.Strings;

import scanning.LinkScanningArgs;

public class NetworkNotification extends BaseNotification {
    private String bssid;
    /**
     * Set only for severity 3; it holds the SSID without quotes, or the sentinel that
     * buildThreatNotification reads back.
     */
    private String networkName = null;
    /**
     * Stays 0 on the VPN path and when no connection is up; otherwise it holds the value
     * NetworkStateManager returned.
     */
    private int severity = 0;

    public static class RemoveNotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug("Receive network-notification-removal");
            String bSSID = intent.getStringExtra("bssid");
            if (bSSID != null) {
                SharedPreferences sharedPref = context.getSharedPreferences("swipeNotificationSharedPreference", 0);
                // Stored in whole seconds, so the log line below multiplies by 1000: 12345678 ms
                // becomes 12345 and logs as 12345000 ms, with the sub-second part dropped.
                long currentTimestamp = System.currentTimeMillis() / 1000;
                // commit writes synchronously, so the value is persisted before onReceive returns;
                // each bssid keeps only its latest time.
                sharedPref.edit().putLong(bSSID, currentTimestamp).commit();
                Logger.info("Network's low-severity-notification has silenced at: " + DateFormat.getDateTimeInstance().format(new Date(1000 * currentTimestamp)));
                return;
            }
            Logger.error("Bssid isn't exist");
        }
    }

    public NetworkNotification(Context context, UrlFilteringManager urlFilteringManager) {
        super(11);
        // With no context the checks are skipped and action is not assigned here.
        if (context == null) {
            Logger.error("NetworkNotification - context is null, returning (2)");
            return;
        }
        NetworkStateManager.VpnState vpnState = NetworkStateManager.getInstance().getVpnState();
        // The checks run in order and stop at the first match. urlFilteringManager is consulted
        // only when the permission status is neither 0 nor -1 and the connection status is not 3.
        // The notice is sent only when all four checks pass.
        if (vpnState.getPermissionStatus() == 0) {
            this.action = 3;
            Logger.info("remove VPN notification (1)");
        } else if (vpnState.getConnectionStatus() == 3) {
            this.action = 3;
            Logger.info("remove VPN notification (2)");
        } else if (vpnState.getPermissionStatus() == -1) {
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

    public NetworkNotification(Context context, boolean forced, LinkScanningArgs linkArgs) {
        super(-1);
        NetworkInfo activeNetwork = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        // No active network, or one that is not connected, means removal, and severity stays 0.
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            this.action = 3;
            Logger.info("Disconnected from network. Remove network notifications");
            return;
        }
        // Severity: 1 = no risk, 2 = low risk, 3 = high risk
        int severity = NetworkStateManager.getInstance().getNetworkSeverity(linkArgs.getTarget(), linkArgs.getDetails(), forced);
        this.severity = severity;
        if (severity != 1) {
            if (severity == 3) {
                // Id 2 is one of the two ids that getNotificationIds reports for the threat form.
                this.notificationId = 2;
                this.action = 2;
                // The connected Wi-Fi's name for the text; with none to read, the sentinel that
                // buildThreatNotification answers with the text without a name.
                WifiInfo wifiInfo = ((WifiManager) context.getApplicationContext().getSystemService("wifi")).getConnectionInfo();
                // Quote characters are stripped, so an SSID reported as Home in quotes becomes
                // Home; a null WifiInfo or "<unknown ssid>" gives the sentinel.
                this.networkName = wifiInfo == null || "<unknown ssid>".equals(wifiInfo.getSSID()) ? "unknown network name (network info failed)" : wifiInfo.getSSID().replace("\"", "");
                Logger.info("Send notification - Network is at high risk");
                return;
            } else if (severity == 2) {
                Logger.info("Got low severity notification for  not showing it. removing all network notifications");
                this.action = 3;
                return;
            } else {
                Logger.error("Unhandled network-severity value");
                // Any value other than 1, 2 or 3 sets action to 0, which matches neither the send
                // value nor the remove value.
                this.action = 0;
                return;
            }
        }
        this.action = 3;
        Logger.info("Remove network notifications");
    }

    private BaseNotification.NotificationData buildThreatNotification(Context context, NotificationChannelProvider notificationChannel) {
        String contentText;
        // Compared against the same literal set in the constructor; changing one string without
        // the other makes the generic text unreachable.
        if ("unknown network name (network info failed)".equals(this.networkName)) {
            contentText = context.getResources().getString(Strings.network_notification_threat_text_with_android_o_changes);
        } else {
            contentText = String.format(context.getResources().getString(Strings.network_notification_threat_text), this.networkName);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context).k(context.getResources().getString(Strings.notification_threat_title)).j(contentText).setStyle(new NotificationCompat.BigTextStyle().h(contentText)).q(Drawables.notification_icon);
        Intent detailsIntent = NotificationIntents.createLaunchIntent(context);
        detailsIntent.putExtra("open_fragment_from_notification", 10);
        PendingIntent detailsPendingIntent = PendingIntent.getActivity(context, 10, detailsIntent, 201326592);
        notificationBuilder.b(new NotificationCompat.Action(Mipmaps.more_details_icon, context.getResources().getString(Strings.more_details), detailsPendingIntent));
        // Severity 3 returns here with 2 on threat_channel_id and no removal broadcast. Other
        // severities add one that sends bssid to RemoveNotificationReceiver, and they use 16 on
        // risk_id.
        if (this.severity == 3) {
            return new BaseNotification.NotificationData(notificationBuilder, 2, "threat_channel_id", context, notificationChannel);
        }
        Intent removeIntent = new Intent(context, RemoveNotificationReceiver.class);
        removeIntent.putExtra("bssid", this.bssid);
        PendingIntent removePendingIntent = PendingIntent.getBroadcast(context, 3, removeIntent, 201326592);
        notificationBuilder.l(removePendingIntent);
        return new BaseNotification.NotificationData(notificationBuilder, 16, "risk_id", context, notificationChannel);
    }

    private BaseNotification.NotificationData buildVpnNotification(Context context, NotificationChannelProvider notificationChannel) {
        CharSequence text = context.getText(Strings.vpn_permission_notification_text);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context).k(context.getText(Strings.vpn_permission_notification_title)).j(text).setStyle(new NotificationCompat.BigTextStyle().h(text)).q(Drawables.notification_icon);
        Intent detailsIntent = NotificationIntents.createLaunchIntent(context);
        detailsIntent.putExtra("open_fragment_from_notification", 50);
        PendingIntent detailsPendingIntent = PendingIntent.getActivity(context, 50, detailsIntent, 201326592);
        notificationBuilder.b(new NotificationCompat.Action(Mipmaps.more_details_icon, context.getResources().getString(Strings.more_details), detailsPendingIntent));
        Intent grantPermissionIntent = NotificationIntents.createLaunchIntent(context);
        grantPermissionIntent.putExtra("open_fragment_from_notification", 50);
        grantPermissionIntent.putExtra("vpn_grant_permission_action", true);
        // The details action and the grant action launch the same component with the same fragment
        // extra. Their request codes, 50 and 11, differ because PendingIntent matching ignores
        // extras, so sharing a code would let the two match as one PendingIntent.
        PendingIntent grantPermissionPendingIntent = PendingIntent.getActivity(context, 11, grantPermissionIntent, 201326592);
        notificationBuilder.b(new NotificationCompat.Action(Mipmaps.more_details_icon, context.getResources().getString(Strings.turn_on_permission), grantPermissionPendingIntent));
        Intent removeIntent = new Intent(context, RemoveNotificationReceiver.class);
        // The removal extra is the string "11", so dismissing the VPN notice stores its timestamp
        // under key "11" rather than under a network's bssid.
        removeIntent.putExtra("bssid", String.valueOf(11));
        // Request code 3 and the receiver class are the same ones the threat removal broadcast
        // uses.
        PendingIntent removePendingIntent = PendingIntent.getBroadcast(context, 3, removeIntent, 201326592);
        notificationBuilder.l(removePendingIntent);
        return new BaseNotification.NotificationData(notificationBuilder, 16, "risk_id", context, notificationChannel);
    }

    @Override
    protected BaseNotification.NotificationData buildNotification(Context context, NotificationChannelProvider notificationChannel) {
        // 11 is the value the VPN constructor hands the base class; every other id, including 2
        // and -1, builds the threat form.
        if (this.notificationId == 11) {
            return buildVpnNotification(context, notificationChannel);
        }
        return buildThreatNotification(context, notificationChannel);
    }

    @Override
    public int[] getNotificationIds() {
        if (this.notificationId == 11) {
            return new int[]{11};
        }
        return new int[]{2, 3};
    }

    @Override
    protected int getSeverity() {
        // Returns 0 for the VPN path or after a disconnect; a value of 1 only logs a warning and
        // is still returned.
        int i = this.severity;
        if (i == 1) {
            Logger.warning("Try to send notification threat, but everything is ok");
        }
        return i;
    }
}
