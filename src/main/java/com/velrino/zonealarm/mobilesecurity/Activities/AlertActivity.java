/*
 * Shows a threat dialog in an otherwise bare activity, picked from the extras of its starting
 * intent: a "threat_app_model" object opens ThreatAppDialog, else an ALERT_TYPE of 3 opens
 * MalwareAlertDialog, else a warning is logged. The static alertType, shared across the process,
 * marks a pending alert, with -1 meaning none; createAlertIntent sets it to 3 and resetAlertType
 * clears it.
 */
package com.velrino.zonealarm.mobilesecurity.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

import dialogs.MalwareAlertDialog;
import dialogs.ThreatAppDialog;

import logging.Logger;

import resources.Colors;
import resources.Layouts;

public class AlertActivity extends AppCompatActivity {
    /**
     * Static, so it is read and set without an instance and outlives each activity.
     */
    private static int alertType;
    private static final String TAG = AlertActivity.class.getSimpleName();

    static {
        alertType = -1;
    }

    public static void resetAlertType() {
        alertType = -1;
    }

    private void showThreatAppDialog(Serializable data) {
        ThreatAppDialog.newInstance(data).k2(g0(), TAG);
    }

    private void showMalwareDialog() {
        MalwareAlertDialog.newInstance().k2(g0(), TAG);
    }

    public static int getAlertType() {
        return alertType;
    }

    /**
     * Sets the static type to 3 along with the extra, so hasAlertType stays true until
     * resetAlertType runs.
     */
    public static Intent createAlertIntent(Context context) {
        Intent startingIntent = new Intent(context, AlertActivity.class);
        startingIntent.putExtra("ALERT_TYPE", 3);
        setAlertType(3);
        return startingIntent;
    }

    public static boolean hasAlertType() {
        return alertType != -1;
    }

    public static void setAlertType(int type) {
        alertType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("");
        setTitleColor(Colors.transparent);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT > 27) {
            setRequestedOrientation(1);
        }
        setContentView(Layouts.activity_analyze_malware);
        Intent intent = getIntent();
        if (intent != null) {
            Serializable data = intent.getSerializableExtra("threat_app_model");
            // A missing ALERT_TYPE reads as 0 and ends at the warning.
            int alertType2 = intent.getIntExtra("ALERT_TYPE", 0);
            // With both extras present, only ThreatAppDialog is shown.
            if (data != null) {
                showThreatAppDialog(data);
                return;
            } else if (alertType2 == 3) {
                showMalwareDialog();
                return;
            } else {
                Logger.warning("Alert for malicious has sent, but the data is null!");
                return;
            }
        }
        Logger.error("Intent is null");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see this intent; the dispatch in onCreate is not repeated here.
        setIntent(intent);
    }
}
