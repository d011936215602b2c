/*
 * Hosts an alert dialog with a message, a go-to-app button and a close button, and finishes the
 * host activity whenever the dialog is dismissed. onCreateDialog inflates and binds the layout,
 * lets the subclass read its arguments and fill the views, and records whether the host activity
 * is the root of its task. That flag, appClosed, decides the button label and what goToApp and
 * dismiss do. A root host opens MainActivity in a new task and removes its own task. Any other
 * host simply finishes. Subclasses supply the argument handling, the views, the target fragment id
 * and the names used for logging and tracking.
 */
package com.velrino.zonealarm.mobilesecurity.fragments.Abstract;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrino.zonealarm.mobilesecurity.Activities.AlertActivity;
import com.velrino.zonealarm.mobilesecurity.Activities.MainActivity;
import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.R;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;
import com.google.android.gms.analytics.d_2;

public abstract class AlertDialogFragment extends DialogFragment {
    /**
     * Set in onCreateDialog from isTaskRoot, and false until then.
     */
    private boolean appClosed = false;
    @BindView(R.id.goToAppBtn)
    Button goToAppBtn;
    @BindView(R.id.dialogMessage)
    protected TextView message;

    protected AlertDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.Activity activity = getActivity();
        View view = activity.getLayoutInflater().inflate(R.layout.alert_dialog_layout, null);
        ButterKnife.bind(this, view);

        Bundle arguments = getArguments();
        if (null != arguments) {
            readArguments(arguments);
        }

        // True when the host is the first activity in its task, so finishing it leaves no app
        // screen to return to; the button then offers more details instead of OK.
        appClosed = activity.isTaskRoot();

        if (appClosed) {
            goToAppBtn.setText(getResources().getString(R.string.more_details));
        } else {
            goToAppBtn.setText(activity.getResources().getString(R.string.ok));
        }

        setupViews();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.b(view);
        AlertDialog dialog = builder.b();
        dialog.setCanceledOnTouchOutside(false);
        configureDialog();
        return dialog;
    }

    @OnClick(R.id.goToAppBtn)
    public void goToApp() {
        dismiss();
        AppLogger.debug("isAppClosed = " + appClosed);
        if (appClosed) {
            android.app.Activity activity = getActivity();
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("open_fragment", getFragmentId());
            // The new-task flag keeps MainActivity out of the task that dismiss has just finished
            // or removed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
        AppLogger.info(getScreenName() + " - Go to app");
        ZaApplication.getTracker().a(new d_2.a_2().a(getTrackingLabel()).b("Go to app").a());
    }

    @OnClick(R.id.closeBtn)
    public void onCloseButtonPressed() {
        onCancel(getDialog());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The default cancel handling does not finish the host, so cancel, back and the close
        // button all go through dismiss.
        this.dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        android.app.Activity activity = getActivity();
        if (appClosed) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.finishAndRemoveTask();
            } else {
                activity.finish();
            }
            AppLogger.debug("App is closed - " + getScreenName() + " close task");
        } else {
            activity.finish();
        }
        AppLogger.info("Close " + getScreenName());
        AlertActivity.onAlertDismissed();
    }

    protected abstract void setupViews();

    protected abstract void readArguments(Bundle arguments);

    protected abstract int getFragmentId();

    protected abstract String getScreenName();

    protected abstract String getTrackingLabel();

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.info(getScreenName() + " - onResume");
    }

    protected abstract void configureDialog();
}
