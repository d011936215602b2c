/*
 * Builds a dialog around a custom view whose single button opens the system settings page for this
 * app's "low_risk_id" notification channel. onAttach accepts only a MainActivity host and stores
 * it. onCreateDialog then uses it to inflate the view and to read the package name. A static
 * showing flag, readable through isShowing, is set when the dialog is created and cleared in J0,
 * in Z1, and on cancel, which routes through Z1.
 */
package com.velrino.zonealarm.mobilesecurity.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velrino.zonealarm.mobilesecurity.Activities.MainActivity;

import logging.Logger;

/**
 * This Dialog tells user that to hide app's notification
 * he should go to the notification settings
 */

public class HideNotificationFragment extends DialogFragment {
    private static final String tag = "HideNotificationFragment";
    /**
     * Static, so one flag is shared by every instance and outlives any single dialog. A second
     * dialog created before the first is cleared still leaves it true.
     */
    private static boolean showing = false;

    public static String getDialogTag() {
        return tag;
    }
    public static boolean isShowing() {
        return showing;
    }

    /**
     * No arguments are put on the fragment; everything the dialog needs comes from the attached
     * activity.
     */
    public static DialogFragment newInstance() {
        HideNotificationFragment frag = new HideNotificationFragment();
        return frag;
    }

    protected Activity activity;

    @Override
    public void J0() {
        super.J0();
        showing = false;
    }

    @Override
    public void Z1() {
        super.Z1();
        showing = false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Logger.log(tag + " - onCreateDialog");
        // Inflate the layout for this fragment
        View v = activity.getLayoutInflater().inflate(res.layout.fragment_hide_notification, null);
        v.findViewById(res.id.btnNotificationSettings).setOnClickListener(view -> openNotificationSettings());

        AlertDialog.Builder builder = new AlertDialog.Builder(v());
        builder.i(v);
        Dialog alertDlg =  builder.a();

        // Set only after the dialog object is built, so a failure above leaves the flag unchanged.
        showing = true;

        return alertDlg;
    }

    public void openNotificationSettings() {
        Logger.log(tag + " - clicked on settings");
        Intent intent = new Intent();
        String appPackage = activity.getApplicationInfo().packageName;

        // This settings action targets a single notification channel. Both the channel id and the
        // package extras are needed to select which channel's page opens.
        intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, "low_risk_id");
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, appPackage);

        startActivity(intent);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel, such as a back press or an outside touch, also clears showing through the same
        // path as Z1.
        Z1();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any non-MainActivity context throws here, so after attach activity always holds a
        // MainActivity.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must be of MainActivity class");
        }
    }
}
