/*
 * Logs one message when the device finishes booting; any other action is ignored and nothing else
 * is started.
 */
package com.velrino.zonealarm.mobilesecurity.receivers;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log.Logger;

public final class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context or intent throws NullPointerException before the action is checked.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (Intrinsics.areEqual("android.intent.action.BOOT_COMPLETED", intent.getAction())) {
            Logger.info("device was rebooted");
        }

    }
}
