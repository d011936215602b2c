package com.velrino.zonealarm.mobilesecurity.receivers;

import flavor.FlavorApi;
import flavor.UiListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.velrino.zonealarm.mobilesecurity.Notifications.ForegroundNotifier;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;
import com.velrino.zonealarm.mobilesecurity.lacoon.mitm.MitmController;
import com.velrino.zonealarm.mobilesecurity.lacoon.mitm.MitmStateTracker;

import checkresult.CheckResult;

import connection.ConnectionController;

import logging.Logger;

/**
 * Handles android.net.conn.CONNECTIVITY_CHANGE broadcasts.
 * On connecting to mobile data or wifi a network check is started,
 * on disconnecting the stored results are cleared.
 * Repeated identical events within 300 ms are ignored.
 */

public class ConnectivityChangedReceiver extends BroadcastReceiver {

    /**
     * These fields are static so the dedup state outlives each receiver instance. They are not
     * locked and rely on onReceive running on the main thread.
     */
    private static NetworkInfo lastNetworkInfo;

    private static long lastChangeTime = -1;

    private static UiListener uiListener;

    FlavorApi connectionTracker;
    ConnectionController connectionController;
    ForegroundNotifier notificationQueue;
    MitmController mitmController;

    /**
     * The current event is recorded even when it is reported as a duplicate, so the window slides.
     * For example, identical events at 0, 250 and 500 ms: the second is dropped (250 ≤ 300) and so
     * is the third (500 − 250 = 250).
     */
    private boolean isDuplicateEvent(NetworkInfo currentInfo) {
        long previousTime = lastChangeTime;
        NetworkInfo prevInfo = lastNetworkInfo;
        lastChangeTime = System.currentTimeMillis();
        lastNetworkInfo = currentInfo;

        // The first event ever seen is never a duplicate.
        if (previousTime == -1) return false;

        if (System.currentTimeMillis() - previousTime > 300) {
            return false; // previous event is too old to be a duplicate
        }

        // It is a duplicate only when type, state and detailed state all match.
        boolean modeChanged = prevInfo.getType() != currentInfo.getType() ||
                prevInfo.getState().compareTo(currentInfo.getState()) != 0 ||
                prevInfo.getDetailedState().compareTo(currentInfo.getDetailedState()) != 0;

        return !modeChanged;
    }

    public static void setUiListener(UiListener uiComponent) {
        uiListener = uiComponent;
    }

    public static void clearUiListener() {
        uiListener = null;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        // Any other action is ignored.
        if ((context == null) || (intent == null) || (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))) return;

        try {
                    // Injection
            ((ZaApplication) context.getApplicationContext()).getAppComponent()
                    .inject(this);

            Bundle extras = intent.getExtras();
            NetworkInfo info = (NetworkInfo) extras.get(ConnectivityManager.EXTRA_NETWORK_INFO);

            if (isDuplicateEvent(info)) return;

            int type = info.getType();

            // 0 - Mobile Data, 1 - Wifi
            if (type == 0 || type == 1) {
                switch (info.getState()) {
                    case CONNECTED:

                        Logger.info("Connected to " + info.getTypeName());
                        // Wifi starts the check with mode 4 and mobile data with mode 5.
                        int mode = type == 1 ? 4 : 5;
                        mitmController.checkNetwork(mode);
                        // notify listeners about the connectivity change
                        Intent tempIntent = new Intent("CONNECTIVITY_CHANGED_BROADCAST");
                        tempIntent.putExtra("networkType", type);
                        context.sendBroadcast(tempIntent);
                        connectionController.onNetworkConnected();
                        connectionTracker.onNetworkConnected();
                        break;

                    case CONNECTING:
                    case DISCONNECTING:
                    case SUSPENDED:
                    case UNKNOWN:
                        Logger.info("Ignoring " + info.getState());
                        break;

                    case DISCONNECTED:
                        Logger.info("Disconnected from " + info.getTypeName());

                        MitmStateTracker.setCurrentResult(null, context);
                        // clear stored results
                        CheckResult.clear(context);
                        notificationQueue.clearNetworkNotifications();
                        // Copy the listener to a local so that clearUiListener between the check
                        // and the call cannot cause a null call.
                        UiListener listener = uiListener;
                        if (listener != null) {
                            listener.onNetworkDisconnected();
                        }
                        break;
                }
            }
        } catch (Exception e) {
            // Every exception is logged and swallowed, so a bad broadcast does not propagate out
            // of onReceive.
            Logger.error("Exception found in ConnectivityChangedReceiver: " + e.toString());
        }

    }

}
