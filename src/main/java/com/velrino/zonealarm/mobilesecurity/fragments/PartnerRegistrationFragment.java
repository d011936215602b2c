/*
 * Drives the partner registration screen: it picks a starting state from the device and carrier,
 * shows the matching message and button, and runs either code activation or automatic registration
 * through the temporary license manager. The int field activationState acts as a shared state
 * machine: onResume redraws from it, the single button's click handler branches on it, and each
 * show helper sets it. States 1 to 4 depend on mobile data, so onResume draws state 2 instead
 * while mobile data is down, while states 5 and 6 are final messages with the button hidden. A
 * successful activation stores registration flags and hands control back to the main activity.
 */
package com.velrino.zonealarm.mobilesecurity.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.R;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;
import com.velrino.zonealarm.mobilesecurity.TempLicenseManager;
import com.velrino.zonealarm.mobilesecurity.installer.LicenseManager;
import com.velrino.zonealarm.mobilesecurity.installer.ApkInstaller;
import com.velrino.zonealarm.mobilesecurity.activation.callbacks.ActivationCallback;
import com.velrino.zonealarm.mobilesecurity.fragments.Abstract.MainActivityFragment;
import com.velrino.zonealarm.mobilesecurity.analytics.AnalyticsTracker;
import com.velrino.zonealarm.mobilesecurity.lacoon.connectivity.ConnectivityChecker;
import com.velrino.zonealarm.mobilesecurity.preferences.PreferenceKeys;

public class PartnerRegistrationFragment extends MainActivityFragment {

    @BindView(R.id.autoRegistrationBtn)
    Button autoRegistrationButton;

    @BindView(R.id.autoRegistrationSubtitle)
    TextView autoRegistrationTextView;

    @BindView(R.id.autoRegistrationProgressBar)
    ContentLoadingProgressBar progressBar;

    @BindView(R.id.titleTextView)
    TextView titleTextView;

    @BindView(R.id.activationCodeEditText)
    EditText activationCodeEditText;

    @BindView(R.id.cosmoteNoLicenseView)
    View cosmoteNoLicenseView;

    /**
     * True puts the screen in code-entry mode: onResume then skips the state machine and the
     * button submits the typed code instead of registering automatically.
     */
    private boolean isActivated = false;
    // 1 = auto registration, 2 = connection required, 3 = registration error,
    // 4 = activation failed, 5 = unsupported vendor, 6 = no SIM support
    private int activationState;
    /**
     * Filled into the error and wrong-SIM messages; in flavor 1 it stays null when the license
     * manager reports neither carrier.
     */
    private String carrierName;
    /**
     * Failure code for states 3 and 4, or -1 when none applies.
     */
    private int errorCode = -1;

    public PartnerRegistrationFragment() {
    }

    public static PartnerRegistrationFragment newInstance() {
        return new PartnerRegistrationFragment();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.partner_registration_fragment, container, false);
        ButterKnife.bind(this, v);

        // True when the installer requires an activation code, which switches the screen into
        // code-entry mode.
        isActivated = ApkInstaller.getInstance().isActivationCodeRequired();

        // Flavor 1 picks one of two fixed carrier names from the license manager; every other
        // flavor reads the name from resources.
        if (ZaApplication.isFlavor(1)) {
            if (LicenseManager.getInstance().isPrimaryCarrier()) {
                carrierName = "CarrierOne";
            } else if (LicenseManager.getInstance().isSecondaryCarrier()) {
                carrierName = "CarrierTwo";
            }
        } else {
            carrierName = mainActivity.getResources().getString(R.string.carrier_name);
        }

        String title = String.format("%s\n%s",
                mainActivity.getString(R.string.welcome),
                mainActivity.getString(R.string.to));
        titleTextView.setText(title);

        // In code-entry mode no activationState is chosen. Otherwise the order matters: a device
        // without SIM support gets state 6 before the SIM's network is checked, then an authorized
        // network gives 1 and any other gives 5.
        if (isActivated) {
            activationCodeEditText.setVisibility(View.VISIBLE);
            autoRegistrationButton.setVisibility(View.VISIBLE);
            autoRegistrationButton.setText("Activate");
        } else {
            activationCodeEditText.setVisibility(View.GONE);

            if (!ApkInstaller.getInstance().hasSimSupport()) {
                activationState = 6;
            } else if (isVendorAuthorized()) {
                activationState = 1;
            } else {
                activationState = 5;
            }
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.info("PartnerRegistrationFragment - onResume");
        AnalyticsTracker.getInstance().trackScreen(4);
        // Set on every resume, code-entry mode included, because it comes before the early return.
        mainActivity.setRegistrationMode(true);

        if (isActivated) {
            return;
        }

        // States 5 and 6 do not depend on connectivity and are drawn with no error code. For 1 to
        // 4, missing mobile data replaces the state with 2; with data up, state 1 starts
        // registration again and 3 or 4 are redrawn with the stored errorCode. Example: after a
        // failure with code 102 the state is 4, so resuming with data shows the activation failure
        // for 102 again.
        if (activationState != 5 &&
                activationState != 6) {
            showScreen(ConnectivityChecker.isMobileDataConnected(mainActivity) ?
                            activationState : 2,
                    errorCode);
        } else {
            showScreen(activationState, -1);
        }
    }

    @Override
    protected String getScreenName() {
        return mainActivity.getResources().getString(R.string.short_app_name)
                + " Registration screen";
    }

    ///////////////////////////////////////////////////////////////////////////
    // OnClick
    ///////////////////////////////////////////////////////////////////////////

    @SuppressWarnings("unused")
    @OnClick(R.id.autoRegistrationBtn)
    public void autoRegistrationBtn() {
        // Code-entry mode: a null field text is sent as an empty string, and any failure is shown
        // as a registration error (state 3) with the returned code.
        if (isActivated) {
            String activationCode = activationCodeEditText.getText() != null ?
                    activationCodeEditText.getText().toString() :
                    "";

            TempLicenseManager.getInstance().activateWithCode(activationCode, new ActivationCallback() {
                @Override
                public void onSuccess() {
                    onActivationSucceeded();
                }

                @Override
                public void onFail(int resultCode) {
                    AppLogger.info("onFail reason: " + resultCode);
                    showScreen(3, resultCode);
                }
            });
            return;
        }

        // Outside code-entry mode the click follows the current state: in state 2 it tries to move
        // the device onto mobile data; any other state retries, which registers if data is up or
        // else shows the connection prompt.
        if (activationState == 2) {
            switchToMobileData();
        } else {
            retryRegistration();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Helpers
    ///////////////////////////////////////////////////////////////////////////

    private void switchToMobileData() {
        // Turns Wi-Fi off first when it is connected; if the system accepts that, connectivity is
        // checked again after a one-second wait instead of now. Without Wi-Fi, or if disabling it
        // fails, a missing data connection opens the data roaming settings and sets state 1, so
        // the next onResume starts registration once data is on or shows the prompt again. Any
        // exception is only logged and the screen is left as it was.
        try {
            if (ConnectivityChecker.isWifiConnected(mainActivity)) {
                WifiManager wifiManager = (WifiManager) mainActivity.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                boolean isDisabled = wifiManager.setWifiEnabled(false);
                AppLogger.debug("is Wifi disabled = " + isDisabled);

                if (isDisabled) {
                    waitAndRetryConnection();
                    return;
                }
            }

            if (!ConnectivityChecker.isMobileDataConnected(mainActivity)) {
                AppLogger.debug("3G is disconnected");
                Intent intent = new Intent(android.provider.Settings.ACTION_DATA_ROAMING_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

                activationState = 1;
            } else {
                AppLogger.info("3G is connected");
                startAutoRegistration();
            }
        } catch (Exception e) {
            AppLogger.error("Switch to 3G error", e);
        }
    }

    /**
     * Starts registration only when mobile data is connected; otherwise redraws the connection
     * prompt and sets state 2.
     */
    private void retryRegistration() {
        if (ConnectivityChecker.isMobileDataConnected(mainActivity)) {
            startAutoRegistration();
        } else {
            showConnectionRequired();
        }
    }

    /**
     * The first-time flag defaults to true, so the first success of either kind, code or
     * automatic, writes false and records the first-activation event; later successes skip both.
     * Both values go through one editor and are saved by the single commit before the main
     * activity is told registration is done.
     */
    public void onActivationSucceeded() {
        SharedPreferences prefs = mainActivity.getSharedPreferences(PreferenceKeys.PREFERENCES_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (prefs.getBoolean("com.velrino.zonealarm.mobilesecurity.fragments.firstTimeActivation", true)) {
            editor.putBoolean("com.velrino.zonealarm.mobilesecurity.fragments.firstTimeActivation", false);
            AnalyticsTracker.getInstance().trackFirstActivation();
        }
        editor.putBoolean(PreferenceKeys.MOBILE_DEVICE_REGISTERED_ATTRIBUTE, true).commit();

        mainActivity.onRegistrationCompleted();
    }

    /**
     * Resets the no-license view and subtitle so every state starts from the same layout, then
     * hands off to the helper that sets activationState and the remaining views. An unknown type
     * only logs, so the state and the button are left as they were, apart from the reset and
     * errorCode becoming -1.
     */
    public void showScreen(int type, int errorCode) {
        cosmoteNoLicenseView.setVisibility(View.GONE);
        autoRegistrationTextView.setVisibility(View.VISIBLE);

        // errorCode is kept for registration errors and activation failures, so onResume can
        // redraw state 3 or 4 with its code. Every other type clears it to -1.
        if (type == 3 || type == 4) {
            this.errorCode = errorCode;
        } else {
            this.errorCode = -1;
        }

        switch (type) {
            case 1:
                startAutoRegistration();
                break;
            case 2:
                showConnectionRequired();
                break;
            case 3:
                // The format string receives carrierName first and then the failure code passed
                // in, which equals the field just stored.
                showRegistrationError(String.format(mainActivity.getString(R.string.error_activating),
                        carrierName,
                        errorCode));
                break;
            case 4:
                showActivationFailure(errorCode);
                break;
            case 5:
                // The second carrier name selects the not_correct_sim_an wording; every other
                // name, null included, uses not_correct_sim.
                String text = "CarrierTwo".equals(carrierName) ?
                        String.format(mainActivity.getString(R.string.not_correct_sim_an),
                                carrierName) :
                        String.format(mainActivity.getString(R.string.not_correct_sim),
                                carrierName);
                showMessage(text, 5);
                break;

            case 6:
                showMessage(mainActivity.getString(R.string.device_no_sim_support),
                        6);
                break;

            default:
                AppLogger.error("Unknown screen type");
                break;
        }
    }

    /**
     * Hides the button and subtitle behind the progress bar and sets state 1 before the request,
     * so a resume while it is pending starts registration again. Codes 101 and 102 become
     * activation failures (state 4), with 101 also tracked as a restricted registration; every
     * other code is a registration error (state 3) that the button can retry.
     */
    private void startAutoRegistration() {
        autoRegistrationButton.setVisibility(View.INVISIBLE);
        autoRegistrationTextView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        activationState = 1;

        TempLicenseManager.getInstance().autoRegister(new ActivationCallback() {
            @Override
            public void onSuccess() {
                onActivationSucceeded();
            }

            @Override
            public void onFail(int resultCode) {
                AppLogger.info("onFail reason: " + resultCode);

                switch (resultCode) {
                    case 101:
                        AnalyticsTracker.getInstance().trackRegistrationRestricted();
                        // fall through
                    case 102:
                        showScreen(4, resultCode);
                        break;
                    default:
                        showScreen(3, resultCode);
                        break;
                }
            }
        });
    }

    /**
     * Shows the progress bar, sleeps one second on a new thread, then posts the connectivity check
     * to the main looper because views may only be changed on the UI thread. With data it
     * registers, otherwise it shows the connection prompt. If the sleep is interrupted nothing is
     * posted and the progress bar stays visible.
     */
    private void waitAndRetryConnection() {
        autoRegistrationButton.setVisibility(View.INVISIBLE);
        autoRegistrationTextView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);

                    Handler h = new Handler(Looper.getMainLooper());
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            if (ConnectivityChecker.isMobileDataConnected(mainActivity)) {
                                startAutoRegistration();
                            } else {
                                showConnectionRequired();
                            }
                        }
                    });

                } catch (InterruptedException e) {
                    AppLogger.error("Waiting thread sleep error", e);
                }
            }
        });

        thread.start();
    }

    /**
     * The wording depends on whether Wi-Fi is still connected. Setting state 2 makes the next
     * button click go to switchToMobileData.
     */
    private void showConnectionRequired() {
        String message;
        String btnMessage;
        if (ConnectivityChecker.isWifiConnected(mainActivity)) {
            message = mainActivity.getResources().getString(R.string.disconnect_wifi_to_register);
            btnMessage = mainActivity.getResources()
                    .getString(R.string.disconnect_from_wifi_button);
        } else {
            message = mainActivity.getResources().getString(R.string.mobile_data_needed_to_register);
            btnMessage = mainActivity.getString(R.string.connect_to_cellular_network_button);
        }

        progressBar.setVisibility(View.GONE);
        autoRegistrationTextView.setText(message);
        autoRegistrationButton.setText(btnMessage);
        autoRegistrationTextView.setVisibility(View.VISIBLE);
        autoRegistrationButton.setVisibility(View.VISIBLE);

        activationState = 2;
    }

    /**
     * State 3 leaves the button visible with retry wording; a click then goes through
     * retryRegistration.
     */
    private void showRegistrationError(String message) {
        progressBar.setVisibility(View.GONE);
        autoRegistrationTextView.setText(message);
        activationState = 3;
        autoRegistrationButton.setText(mainActivity.getString(R.string.auto_registration_problem_button));
        autoRegistrationTextView.setVisibility(View.VISIBLE);
        autoRegistrationButton.setVisibility(View.VISIBLE);
    }

    /**
     * contact_support_not_activated is filled with carrierName and the result code. In flavor 2,
     * while no activation has succeeded on this device, the product phrase in that message becomes
     * a link; after one has, the renew-plan text is shown instead. Flavor 4 fills the separate
     * no-license view when the formatted message is empty, so code 102 appears as (102). Every
     * other case is a plain message, and every branch ends in state 4 with the button hidden.
     */
    private void showActivationFailure(int resultCode) {
        String message = String.format(
                mainActivity.getString(R.string.contact_support_not_activated),
                carrierName,
                resultCode);

        if (ZaApplication.isFlavor(2)) {
            SharedPreferences prefs = mainActivity.getSharedPreferences(PreferenceKeys.PREFERENCES_FILE,
                    Context.MODE_PRIVATE);

            if (prefs.getBoolean("com.velrino.zonealarm.mobilesecurity.fragments.firstTimeActivation", true)) {
                Spanned spannedMessage = Html.fromHtml(message.replace("Protect Mobile",
                        "<a href=\"https://carrier.example/auth?module=SubStore&subtempid=11110481\">Protect Mobile</a>"));

                showSpannedMessage(spannedMessage, 4);
            } else {
                showSpannedMessage(Html.fromHtml(mainActivity.getString(R.string.renew_mobile_plan)),
                        4);
            }
        } else if (ZaApplication.isFlavor(4) && message.isEmpty()) {
            ((TextView) cosmoteNoLicenseView.findViewById(R.id.cosmoteErrorCode))
                    .setText(String.format("(%d)", resultCode));
            ((TextView) cosmoteNoLicenseView.findViewById(R.id.cosmoteNoLicenseText5))
                    .setText(String.format(getString(R.string.contact_support_not_activated_5),
                            carrierName));
            showNoLicense(4);
        } else {
            showMessage(message, 4);
        }
    }

    /**
     * LinkMovementMethod lets the links inside the spanned text respond to taps; apart from that
     * it behaves like showMessage.
     */
    private void showSpannedMessage(Spanned message, final int state) {
        autoRegistrationTextView.setClickable(true);
        autoRegistrationTextView.setMovementMethod(LinkMovementMethod.getInstance());

        progressBar.setVisibility(View.GONE);
        autoRegistrationButton.setVisibility(View.GONE);
        autoRegistrationTextView.setText(message);
        autoRegistrationTextView.setVisibility(View.VISIBLE);

        this.activationState = state;
    }

    /**
     * Hides the button, so the user cannot act from this state; the given state is stored for
     * onResume to redraw.
     */
    private void showMessage(String message, final int state) {
        progressBar.setVisibility(View.GONE);
        autoRegistrationButton.setVisibility(View.GONE);
        autoRegistrationTextView.setText(message);
        autoRegistrationTextView.setVisibility(View.VISIBLE);

        this.activationState = state;
    }

    /**
     * Shows the no-license view in place of the subtitle; showScreen hides it again on the next
     * redraw.
     */
    private void showNoLicense(final int state) {
        progressBar.setVisibility(View.GONE);
        autoRegistrationButton.setVisibility(View.GONE);
        cosmoteNoLicenseView.setVisibility(View.VISIBLE);
        autoRegistrationTextView.setVisibility(View.GONE);

        this.activationState = state;
    }

    /**
     * Compares the SIM's network number with the network list of whichever carrier the license
     * manager reports, checking the primary carrier first. With neither carrier it must equal the
     * cleanpipe_network_number string, and a null number fails that check and returns false.
     */
    private boolean isVendorAuthorized() {
        String simNetworkNumber = TelephonyInfo.getSimNetworkNumber();

        if (LicenseManager.getInstance().isPrimaryCarrier()) {
            return LicenseManager.PRIMARY_CARRIER_NETWORKS.contains(simNetworkNumber);
        } else if (LicenseManager.getInstance().isSecondaryCarrier()) {
            return LicenseManager.SECONDARY_CARRIER_NETWORKS.contains(simNetworkNumber);
        } else {
            if (simNetworkNumber != null &&
                    simNetworkNumber.equals(getResources().getString(R.string.cleanpipe_network_number))) {
                AppLogger.info("Vendor is authorized");
                return true;
            }
            AppLogger.info("Unauthorized vendor");
        }
        return false;
    }
}
