package com.velrino.zonealarm.mobilesecurity.receivers;

import lang.Checks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger;

/**
 * Only logs when the action is BOOT_COMPLETED; any other action is ignored.
 */
public final class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Checks.checkParameter(context, "context");
        Checks.checkParameter(intent, "intent");
        if (Checks.areEqual("android.intent.action.BOOT_COMPLETED", intent.getAction())) {
            Logger.info("device was rebooted");
        }

    }
}
