/*
 * Receives Firebase Cloud Messaging callbacks. New registration tokens are forwarded to the
 * FcmUtils singleton. Data messages go first to ChannelHelper, and when it does not handle them,
 * an updateApps flag can trigger a rescan of installed apps.
 */
package com.velrino.zonealarm.mobilesecurity.FCM;

import com.velrino.zonealarm.mobilesecurity.Apps.AppThreatManager;
import com.velrino.zonealarm.mobilesecurity.ChannelHelper;
import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.listeners.ScanListener;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class ZAFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        AppLogger.info("ZAFirebaseMessagingService - onNewToken");
        // FcmUtils may not be set up when the token arrives; in that case the token is only logged
        // and dropped.
        if (FcmUtils.getInstance() == null) {
            AppLogger.warn("Got null fcmUtils on ZAFirebaseMessagingService:onNewToken(), returning");
            return;
        }
        FcmUtils.getInstance().onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Null, missing or empty data payloads are logged and ignored, so ChannelHelper only ever
        // sees a non-empty map.
        if (remoteMessage == null) {
            AppLogger.warn("RemoteMessage is null, returning");
            return;
        }
        Map<String, String> mapData = remoteMessage.getData();
        if (mapData == null) {
            AppLogger.warn("mapData is null, returning");
            return;
        }
        if (mapData.size() <= 0) {
            AppLogger.warn("mapData size is " + mapData.size() + ", returning");
            return;
        }
        boolean messageHandled = false;
        try {
            // An exception from ChannelHelper is swallowed and counts as not handled, so the
            // message still reaches the updateApps check below.
            messageHandled = ChannelHelper.getInstance().handleMessage(mapData);
        } catch (Exception ignored) {
            // pass this exception
        }
        // Only the exact string "true" triggers a scan of all installed apps, with no listener for
        // the result; "TRUE" or "1" is ignored.
        if (!messageHandled && mapData.containsKey("updateApps") && mapData.get("updateApps").equals("true")) {
            AppLogger.info("got updateApps notifications, calling checkAllApps");
            AppThreatManager.getInstance().scanInstalledApps((ScanListener) null);
        }
    }
}
