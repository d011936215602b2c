/*
 * Reads the install referrer string from an incoming broadcast and stores the value of any regKey
 * parameter in the shared app preferences. It then always hands the same intent to ChannelHelper,
 * whether or not a key was found. Missing extras or a missing referrer only produce a log line.
 */
package com.velrino.zonealarm.mobilesecurity.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.velrino.zonealarm.mobilesecurity.ChannelHelper;
import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.preferences.PreferenceKeys;

/**
 * InstallReferrerReceiver used for retrieving the regKey from the install referrer (if exists at all).
 */
public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.info("InstallReferrerReceiver, onReceive");

        Bundle extras = intent.getExtras();
        if (extras != null)
        {
            String referrer = extras.getString("referrer");
            if (referrer != null)
            {
                // The referrer is parsed as ampersand-separated key=value pairs without any
                // decoding; for "utm_source=x&regKey=abc" the second pair stores "abc".
                String[] params = referrer.split("&");
                if(params!=null && params.length > 0) {
                    for (String param : params) {

                        String key = null;
                        String value = null;

                        String[] keyValue = param.split("=");
                        // Only pairs that split into exactly two parts count: "regKey=a=b" gives
                        // three parts and "regKey=" gives one, so both are skipped.
                        if ((keyValue != null) && (keyValue.length == 2)) {
                            key = keyValue[0];
                            value = keyValue[1];
                            if (key.equals("regKey")) {
                                AppLogger.info("InstallReferrerReceiver, Found regKey!!");
                                SharedPreferences prefs = context.getSharedPreferences(PreferenceKeys.PREFERENCES_NAME, Context.MODE_PRIVATE);
                                // commit writes synchronously; if regKey appears more than once,
                                // the last occurrence overwrites the earlier ones.
                                prefs.edit().putString(PreferenceKeys.REG_KEY, value).commit();
                            }
                        }
                    }
                }
                else
                {
                    AppLogger.info("InstallReferrerReceiver, No params found in referrer");
                }
            }
            else
            {
                AppLogger.info("InstallReferrerReceiver, No referrer found");
            }
        }
        else
        {
            AppLogger.info("InstallReferrerReceiver, extras is null");
        }

        ChannelHelper.getInstance().handleInstallReferrer(context, intent);

    }
}
