/*
 * Shows a dialog about a scanned APK in one of two states, chosen by a flag passed at creation: a
 * failure message with every control hidden, or a malicious-file warning with buttons to close,
 * delete the file or install it anyway. newInstance packs the analysis result and the flag into
 * fragment arguments. onCreateDialog unpacks them into fields and picks the state, and the click
 * handlers read the stored result's file path. Each exit path goes through dismiss, which also
 * finishes the host activity, and most actions send an analytics event and write a log line.
 */
package com.velrino.zonealarm.mobilesecurity.fragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrino.zonealarm.mobilesecurity.Apps.ApkAnalysisResult;
import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.Notifications.AlertNotification;
import com.velrino.zonealarm.mobilesecurity.Notifications.OutdatedClientNotification;
import com.velrino.zonealarm.mobilesecurity.Notifications.ZaNotificationManager;
import com.velrino.zonealarm.mobilesecurity.R;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;
import com.velrino.zonealarm.mobilesecurity.settings.SettingsConstants.PreferenceKeys;
import com.velrino.zonealarm.mobilesecurity.utils.ApkInstaller;
import com.velrino.zonealarm.mobilesecurity.utils.DisplayUtils;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;

import java.io.File;

public class InstallerDialogFragment extends DialogFragment {

    private final static String logTag = InstallerDialogFragment.class.getSimpleName();
    /**
     * Read from the arguments in onCreateDialog; the click handlers use its file path and
     * preference keys, so they need it to have been set.
     */
    private ApkAnalysisResult analysisResult;
    /**
     * Stays false when no arguments are present, which selects the malicious-file state.
     */
    private boolean errorOccurred = false;

    @BindView(R.id.circleLayout)
    FrameLayout redCircle;

    @BindView(R.id.buttonsLayout)
    LinearLayout buttonsLayout;

    @BindView(R.id.dialogMessage)
    TextView message;

    @BindView(R.id.dialogTitle)
    TextView title;


    /**
     * The values go into the arguments Bundle rather than into fields so they survive the fragment
     * being recreated; the keys must match those read in onCreateDialog.
     */
    public static InstallerDialogFragment newInstance(ApkAnalysisResult model, boolean errorOccurred) {
        InstallerDialogFragment fragment = new InstallerDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("model_arg", model);
        args.putBoolean("error_occurred_arg", errorOccurred);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflated with no parent because the view is handed to the dialog builder rather than
        // attached to a layout here.
        View view = inflater.inflate(R.layout.activity_analyze_result_dialog, null);
        // Binding must happen before showErrorState, which changes the visibility and text of the
        // bound views.
        ButterKnife.bind(this, view);

        Bundle args = getArguments();
        if (args != null) {
            analysisResult = (ApkAnalysisResult) args.getSerializable("model_arg");
            errorOccurred = args.getBoolean("error_occurred_arg");
        }

        showErrorState(errorOccurred);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.b(view);

        return builder.b();
    }

    private void showErrorState(boolean errorOccurred) {
        // In the error state the circle, buttons and title are hidden, so only the failure message
        // stays visible and none of the button handlers can be reached.
        if (errorOccurred) {
            redCircle.setVisibility(View.GONE);
            buttonsLayout.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            message.setText(getResources().getString(R.string.scan_failed_message_dialog));
            ZaApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .a("Installer")
                    .b("Error accord")
                    .a());
        } else {
            redCircle.setVisibility(View.VISIBLE);
            buttonsLayout.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
            message.setText(getResources().getString(R.string.file_malicious_message_dialog));
        }
    }

    @OnClick(R.id.closeBtn)
    public void cancelInstallation() {
        dismiss();
    }

    @OnClick(R.id.removeFileBtn)
    public void removeFile() {

        // The callback shows an alert notification and then dismisses the dialog; the analytics
        // event and log line below are sent after deleteFile returns, not from inside that
        // callback.
        DisplayUtils.deleteFile(getActivity(), analysisResult.getFilePath(), new Runnable() {
            @Override
            public void run() {
                ZaNotificationManager.getInstance().showAlertNotification(new AlertNotification());
                dismiss();
            }
        }, null);

        // Only the last path segment is tracked, e.g. "/sdcard/Download/game.apk" gives
        // "game.apk".
        String fileName = new File(analysisResult.getFilePath()).getName();

        ZaApplication.getTracker().send(new HitBuilders.EventBuilder()
                .a("Installer")
                .b("Remove malicious file")
                .c(fileName)
                .a());
        AppLogger.info("Remove file  " + fileName + " - installer dialog");
    }

    @OnClick(R.id.installFileBtn)
    public void muteAndInstall() {
        // The flags are written before installing, so they stay set even when the install throws.
        markAsHandled(analysisResult);

        try {
            ApkInstaller.getInstance().install(analysisResult.getFilePath(), getActivity());
        } catch (Exception exception) {
            AppLogger.error("Installer failed", exception);
            // The exception is always logged locally, but it is sent to Crashlytics only when
            // crash reporting is enabled.
            if (ApkInstaller.isCrashReportingEnabled()) {
                Crashlytics.a("Installer failed");
                Crashlytics.logException(exception);
            }
        }

        // Reached whether or not the install succeeded, so the dialog and its activity close
        // either way.
        dismiss();

        String fileName = new File(analysisResult.getFilePath()).getName();
        ZaApplication.getTracker().send(new HitBuilders.EventBuilder()
                .a("Installer")
                .b("Install file, although it's at risk")
                .c(fileName)
                .a());
        AppLogger.info("Install suspicious " + fileName + " anyway - installer dialog");
    }

    private void markAsHandled(ApkAnalysisResult analysisResult) {
        String key = analysisResult.getHandledKey();
        String mute = analysisResult.getMuteKey();

        // commit writes both flags synchronously, so they are stored before the notifications
        // below are shown.
        getActivity().getSharedPreferences(PreferenceKeys.SHARED_PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(key, true)
                .putBoolean(mute, true)
                .commit();

        ZaNotificationManager.getInstance().showOutdatedClientNotification(new OutdatedClientNotification());
        ZaNotificationManager.getInstance().showAlertNotification(new AlertNotification());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Routing cancel through dismiss makes a back press or outside touch also finish the host
        // activity.
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Because the activity is finished, closing the dialog also leaves the screen that hosted
        // it.
        getActivity().finish();
        AppLogger.info("Close Installer");
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.info(logTag + " - onResume");
    }
}
