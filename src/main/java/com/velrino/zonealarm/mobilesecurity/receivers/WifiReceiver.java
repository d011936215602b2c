/*
 * Handles each broadcast only by logging a fixed line and never reads the context or intent.
 */
package com.velrino.zonealarm.mobilesecurity.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log.Logger;

public class WifiReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Logger.log("WifiReceiver: onReceive");
    }
}
