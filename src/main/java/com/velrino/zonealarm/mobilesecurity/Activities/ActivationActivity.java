/*
 * Shows the result of redeeming an activation code that arrives as the ACTIVATION_CODE intent
 * extra. On create, the license state decides the path: a non-zero state with a code hands the
 * code to AccountRegistrar, and the ActivationCallback built here reports success or a failure
 * type back. Every status change goes through showActivationStatus, which sets the text and
 * cross-fades between the progress bar and the Done button. Done opens MainActivity and closes
 * this screen.
 */
package com.velrino.zonealarm.mobilesecurity.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.R;
import com.velrino.zonealarm.mobilesecurity.TempLicenseManager;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;
import com.velrino.zonealarm.mobilesecurity.backend.account.AccountRegistrar;
import com.velrino.zonealarm.mobilesecurity.common.ApkInstaller;
import com.velrino.zonealarm.mobilesecurity.common.LicenseManager;
import com.velrino.zonealarm.mobilesecurity.listeners.registration.ActivationCallback;
import com.velrino.zonealarm.mobilesecurity.settings.PreferenceKeys;
import com.velrino.zonealarm.mobilesecurity.widgets.ViewAnimator;
import com.google.android.gms.analytics.HitBuilders;

public class ActivationActivity extends AppCompatActivity {
    private static final String TAG = ActivationActivity.class.getSimpleName();

    @BindView(R.id.activationButton)
    Button activationButton;
    @BindView(R.id.activationProgressBar)
    ProgressBar activationProgressBar;
    @BindView(R.id.activationTextView)
    TextView activationTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.info(TAG + "onCreate");
        setContentView(R.layout.activity_activation);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout, and checkActivationState then relies on those fields.
        ButterKnife.bind(this);
        checkActivationState();

    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.info(TAG + "onResume");
        // ApkInstaller is told about every resume, including returns to this screen from other
        // screens, not only the first one after onCreate.
        ApkInstaller.getInstance().onActivityResumed(this);
    }

    private void checkActivationState() {
        // A license state of 0 takes the already-activated path. Any other state with no
        // ACTIVATION_CODE extra changes nothing, so the layout's inflated text and views stay as
        // they are.
        if (LicenseManager.getInstance().getLicenseState() != 0) {
            Intent intent = getIntent();
            if (intent != null && intent.getStringExtra("ACTIVATION_CODE") != null) {
                String activationCode = intent.getStringExtra("ACTIVATION_CODE");
                showActivationStatus(getResources().getString(R.string.activating), true);
                registerActivationCode(activationCode);
            }
        } else {
            showActivationStatus(getResources().getString(R.string.activation_code_already_activated), false);
        }
    }

    @OnClick(R.id.activationButton)
    public void onDoneClick() {
        // finish() removes this screen from the back stack, so Back from MainActivity does not
        // return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void showActivationStatus(final String text, final boolean isActivating) {
        // Posting to the UI thread lets the registration callbacks call this as well as onCreate,
        // while the text and views are only touched on that thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                activationTextView.setText(text);
                // While activating, the Done button fades out and the progress bar fades in; every
                // final status reverses the pair.
                if (isActivating) {
                    ViewAnimator.fade(activationButton, false, 1f, 0f, 300, 0, null);
                    ViewAnimator.fade(activationProgressBar, false, 0f, 1f, 300, 0, null);
                } else {
                    ViewAnimator.fade(activationProgressBar, false, 1f, 0f, 300, 0, null);
                    ViewAnimator.fade(activationButton, false, 0f, 1f, 300, 0, null);
                }
            }
        });
    }

    public void registerActivationCode(String activationCode) {
        AppLogger.info("registerFromInstallReferrerIfNeeded() - start");

        final ActivationCallback callback = new ActivationCallback() {
            @Override
            public void onSuccess() {
                AppLogger.info("registerFromInstallReferrerIfNeeded() - onSuccess()");
                ZaApplication.getInstance().sendAnalyticsEvent(new HitBuilders.EventBuilder().setCategory("Subscription").setAction("Activation Code From URL Success").build());
                //Deleting pending activation code
                getSharedPreferences(PreferenceKeys.PREFERENCES_NAME, Context.MODE_PRIVATE).edit().remove(PreferenceKeys.PENDING_ACTIVATION_CODE).commit();

                // The pending code was just removed with commit(), which writes synchronously, so
                // the license refresh starts after the stored code is gone.
                TempLicenseManager.refreshLicense(ActivationActivity.this);

                showActivationStatus(getResources().getString(R.string.activation_code_success), false);
            }

            @Override
            public void onFail(int failureType) {
                AppLogger.info("registerFromInstallReferrerIfNeeded() - onFail()");
                ZaApplication.getInstance().sendAnalyticsEvent(new HitBuilders.EventBuilder().setCategory("Subscription").setAction("Activation Code From URL Failed - " + failureType).build());
                // Failure type 3 shows the invalid-code text and 1 the already-used text; every
                // other value falls to the generic error, so failureType 2, for example, shows
                // activation_code_error.
                switch (failureType) {
                    case 3:
                        showActivationStatus(getResources().getString(R.string.activation_code_invalid), false);
                        break;
                    case 1:
                        showActivationStatus(getResources().getString(R.string.activation_code_used_before), false);
                        break;
                    default:
                        showActivationStatus(getResources().getString(R.string.activation_code_error), false);
                }
            }
        };

        final AccountRegistrar registrar = AccountRegistrar.getInstance();
        // The callback is the only way back to this screen: success and every failure end in
        // showActivationStatus with the Done button shown again.
        registrar.registerActivationCode(activationCode, callback);
    }
}
