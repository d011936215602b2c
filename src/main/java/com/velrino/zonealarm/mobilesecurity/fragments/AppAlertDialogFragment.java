/*
 * Shows an alert dialog about one malicious app or APK file found by analysis. newInstance stores
 * the analysis result in the arguments bundle. readArguments reads it back and derives a display
 * name. setupViews puts that name into one of two messages, and configureDialog logs the threat
 * type and the name.
 */
package com.velrino.zonealarm.mobilesecurity.fragments;

import android.os.Bundle;

import com.velrino.zonealarm.mobilesecurity.Apps.ApkAnalysisResult;
import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.R;
import com.velrino.zonealarm.mobilesecurity.installer.ThreatReporter;
import com.velrino.zonealarm.mobilesecurity.fragments.Abstract.AlertDialogFragment;

import java.io.File;
import java.io.Serializable;

/**
 * @brief AlertDialog that is displayed when a malicious app is found.
 */
public class AppAlertDialogFragment extends AlertDialogFragment {
    private static final String logTag = AppAlertDialogFragment.class.getSimpleName();
    private String appName;
    private ApkAnalysisResult maliciousApp;

    /**
     * The value must be an ApkAnalysisResult despite the Serializable parameter, because
     * readArguments casts it back under the same "malicious_app" key.
     */
    public static AppAlertDialogFragment newInstance(Serializable maliciousApp) {
        AppAlertDialogFragment frag = new AppAlertDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("malicious_app", maliciousApp);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // The result is read before the name because the name depends on its type; for a file
        // entry such as /sdcard/Download/game.apk, File.getName leaves only game.apk.
        maliciousApp = (ApkAnalysisResult) bundle.getSerializable("malicious_app");
        // type 1 is an installed app, anything else is an APK file path
        appName = maliciousApp.getType() == 1 ?
                maliciousApp.getName() : new File(maliciousApp.getName()).getName();
    }

    @Override
    protected void setupViews() {
        // The type test matches the one in readArguments, so an installed app gets the app message
        // and anything else gets the APK-file message, each formatted with appName.
        String msg = (maliciousApp.getType() == 1) ?
                String.format(getResources().getString(R.string.malicious_app_alert_message), appName) :
                String.format(getResources().getString(R.string.malicious_apk_file_alert_message), appName);
        message.setText(msg);
    }

    @Override
    protected String getScreenName() {
        return logTag;
    }

    @Override
    protected void configureDialog() {
        // The threat type name comes from ThreatReporter for the same analysis result, so the log
        // line names both the kind of threat and the displayed name.
        AppLogger.info("Show pop-up to user about malicious " + ThreatReporter.getInstance().getThreatTypeName(maliciousApp) + ": " +
                appName);
    }

    @Override
    protected int getFragmentId() {
        return 2;
    }

    @Override
    protected String getTrackingLabel() {
        return "Applications Alert";
    }
}
