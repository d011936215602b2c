/*
 * Receives the broadcast listing SDK ids of apps sent for backend scanning and records each id in
 * the injected ScannedAppSink.
 */
package com.velrino.zonealarm.mobilesecurity.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrino.zonealarm.mobilesecurity.ZaApplication;
import com.gallarix.sdk.SBMClient;

import o4.ScannedAppSink;

import y2.Logger;

import java.util.ArrayList;

public class AnalyticsReceiver extends BroadcastReceiver {

    ScannedAppSink appSink;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        ((ZaApplication)context.getApplicationContext()).getComponent().inject(this);
        ArrayList<String> appsSentToThirdParty = intent.getStringArrayListExtra(SBMClient.EXTRA_APPS_SENT_TO_FA);
        // A missing or empty list adds nothing.
        if (appsSentToThirdParty != null && appsSentToThirdParty.size() > 0) {
            for (String sdkId : appsSentToThirdParty) {
                Logger.debug("Received com.gallarix.sdk.EXTRA_APPS_SENT_TO_FA with: " + sdkId);
                appSink.addScannedApp(sdkId);
            }
        }
    }

}
