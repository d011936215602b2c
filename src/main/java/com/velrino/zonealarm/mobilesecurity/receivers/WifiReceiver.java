package com.velrino.zonealarm.mobilesecurity.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;

public class WifiReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The broadcast is only logged. Neither the intent nor the context is read.
        AppLogger.log("WifiReceiver: onReceive");
    }
}
