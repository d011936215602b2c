/*
 * Runs a phone-number sign-up screen: the user enters a number, confirms it in a dialog, receives
 * a code by SMS and types that code to finish registration. When an activation code is required, a
 * separate single-field screen replaces this whole flow. The int field flowState moves from
 * entering the phone, to sending, to entering the code, to signing in, and both the Next/Sign-in
 * button and handleBack branch on it. Server calls go through AccountRegistrar and answer through
 * ActivationCallback, and view changes made from those callbacks are posted with runOnUiThread so
 * they run on the main thread. A 60-second CountDownTimer gates the resend link, and a small
 * PasswordInput wrapper hides whether the code is typed into a plain text field or a pin-entry
 * view.
 */
package com.velrino.zonealarm.mobilesecurity.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrino.zonealarm.mobilesecurity.R;
import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;
import com.velrino.zonealarm.mobilesecurity.backend.registration.AccountRegistrar;
import com.velrino.zonealarm.mobilesecurity.utils.DisplayUtils;
import com.velrino.zonealarm.mobilesecurity.utils.ApkInstaller;
import com.velrino.zonealarm.mobilesecurity.TempLicenseManager;
import com.velrino.zonealarm.mobilesecurity.listeners.server.ActivationCallback;
import com.velrino.zonealarm.mobilesecurity.listeners.BooleanCallback;
import com.velrino.zonealarm.mobilesecurity.fragments.Abstract.MainActivityFragment;
import com.velrino.zonealarm.mobilesecurity.lacoon.utils.LacoonChecker;
import com.velrino.zonealarm.mobilesecurity.widgets.ViewAnimator;
import com.crashlytics.android.Crashlytics;
import com.hbb20.CountryCodePicker;

import h.b.a.a.b_2;
import h.b.a.a.c_2;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import me.philio.pinentry.PinEntryView;

/**
 * The views bound below exist only in the phone/code layout; in activation-code mode
 * ButterKnife.bind is never called, so these fields stay null.
 */
public class SMSRegistrationFlowFragment extends MainActivityFragment {
    @BindView(R.id.phoneNumberWrapper)
    View phoneNumberWrapper;
    @BindView(R.id.topImageView)
    ImageView topImageView;
    @BindView(R.id.welcomeTextView)
    TextView welcomeTextView;
    @BindView(R.id.phoneNumberText)
    EditText phoneNumberText;
    @BindView(R.id.countDownTimeTV)
    TextView countDownTimeTV;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.registrationProgressBar)
    ContentLoadingProgressBar registrationProgressBar;
    @BindView(R.id.resendCodeLayout)
    RelativeLayout resendCodeLayout;
    @BindView(R.id.layoutWrapper)
    View layoutWrapper;
    @BindView(R.id.signInButton)
    Button signInButton;
    @BindView(R.id.resendCodeTV)
    TextView resendCodeTV;

    // These views are displayed as password entry input.
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    @BindView(R.id.passwordWrapper)
    TextInputLayout passwordWrapper;
    @BindView(R.id.passwordPinEntryView)
    PinEntryView passwordPinEntryView;
    @BindView(R.id.toolbarReplacementView)
    View toolbarReplacementView;
    /**
     * Holds either passwordWrapper or passwordPinEntryView, whichever is used for code input; it
     * is shown, hidden and slid as one unit, so the rest of the flow need not know which mode is
     * active.
     */
    View currentInputView;
    /**
     * Created in onCreateView with mode 1 for the text field or mode 2 for the pin view.
     */
    PasswordInput passwordInput;

    /**
     * States held in flowState; stateSendingCode and stateSigningIn mark a pending server request,
     * during which onNextClicked does nothing beyond a log line and handleBack swallows back
     * presses.
     */
    private final static int stateEnterPhone = 0;
    private final static int stateSendingCode = 1;
    private final static int stateEnterCode = 2;
    private final static int stateSigningIn = 3;
    /**
     * Static, so newInstance sets it for the whole class rather than per fragment; onCreateView
     * reads it once to pick the input mode.
     */
    private static boolean useTextInputMode;
    /**
     * Last number the user submitted; submitting the same text again skips the confirmation
     * dialog, and choosing Change in that dialog resets it to empty so the next submit asks again.
     */
    private String lastPhoneNumber = "";
    private CountDownTimer resendTimer;
    /**
     * True until the resend row has faded in for the current countdown; startResendCountdown
     * resets it, and onTick and showCodeEntry check it.
     */
    private boolean resendAnimationPending = true;
    private boolean activationCodeMode;
    /**
     * carrierName appears only in error messages, while carrierCode is sent to the server with
     * both the phone number and the code.
     */
    private String carrierName;
    private String carrierCode;
    private int flowState = stateEnterPhone;

    @Override
    protected String getScreenName() {
        return "SMS Registration Flow";
    }

    public static SMSRegistrationFlowFragment newInstance(Context context) {
        SMSRegistrationFlowFragment rv = new SMSRegistrationFlowFragment();
        // Sets the static useTextInputMode from application flag 32 before returning.
        useTextInputMode = ZaApplication.isFlagSet(32);
        return rv;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // When an activation code is required, the phone/SMS flow is skipped entirely and none of
        // the setup below runs, including the timer and the carrier fields.
        activationCodeMode = ApkInstaller.getInstance().isActivationCodeRequired();
        if (activationCodeMode) {
            return createActivationCodeView(inflater, container);
        }

        View rv = inflater.inflate(R.layout.fragment_sms_registration_flow, container, false);
        // Must run before any bound view below is touched, since it fills the @BindView fields
        // from rv.
        ButterKnife.bind(this, rv);

        // Update welcome text
        String welcomeFormatString = "%s\n%s";
        String welcomeMsg = String.format(welcomeFormatString, mainActivity.getString(R.string.welcome), mainActivity.getString(R.string.to));
        welcomeTextView.setText(welcomeMsg);

        // Choose between the plain text field and the pin entry view for the code input
        if (useTextInputMode) {
            currentInputView = passwordWrapper;
            passwordInput = new PasswordInput(1, passwordEditText, passwordPinEntryView);
        } else {
            // Patch to get a right ime-options enum into the pinEntryView
            currentInputView = passwordPinEntryView;
            // Must run before the input is used, so that the pin view's inner field reports Done
            // as its keyboard action.
            applyImeOptionsToPinEntry();
            passwordInput = new PasswordInput(2, passwordEditText, passwordPinEntryView);
        }

        flowState = stateEnterPhone;

        // Move the layout when the keyboard shows, by a larger amount on tall screens
        if (!DisplayUtils.isTablet()) {
            // On phones only, a display 2000 or more pixels tall uses the big-screen offset and a
            // milder image shrink (0.70 against 0.55).
            DisplayMetrics metrics = new DisplayMetrics();
            mainActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            animateForKeyboard(metrics.heightPixels >= 2000);
        }

        ccp.a(phoneNumberText);

        // Under flag 32 the country picker is hidden and fixed to calling code 373, and the
        // toolbar replacement goes invisible; showPhoneEntry checks the same flag, so it won't
        // show the picker again.
        if (ZaApplication.isFlagSet(32)) {
            ccp.setVisibility(View.GONE);
            ccp.setCountryForPhoneCode(373); // Code for Moldova
            mainActivity.getSupportActionBar().c();
            toolbarReplacementView.setVisibility(View.INVISIBLE);
        }

        // The first matching flag wins, so if several are set, the order here decides the carrier;
        // with none set, the default pair is used.
        if (ZaApplication.isFlagSet(8)) {
            carrierName = "Sunline Mobile";
            carrierCode = "MTN";
        } else if (ZaApplication.isFlagSet(32)) {
            carrierName = "Riverpoint Cell";
            carrierCode = "MOLDCELL";
        } else if (ZaApplication.isFlagSet(64)) {
            carrierName = "Northwave Telecom";
            carrierCode = "MGP";
        } else if (ZaApplication.isFlagSet(256)) {
            carrierName = "Peakline";
            carrierCode = "SALT";
        } else {
            carrierName = "GuardApp";
            carrierCode = "za";
        }

        // Creates the resend timer without starting it; showCodeEntry starts it once an SMS has
        // been sent and relies on it existing by then.
        startResendCountdown();

        return rv;
    }

    /**
     * Passes b_2.a a callback whose boolean argument, keyboardVisible, picks between raising the
     * form and shrinking the top image, or reversing both. The dimension is read in dp and
     * converted to pixels, and the image moves two thirds as far as the wrapper: a 150 px wrapper
     * shift moves the image 100 px. Each animation takes 250 ms and starts from the resting or
     * raised position, so it looks right only if calls alternate between true and false.
     */
    private void animateForKeyboard(boolean isBigScreen) {
        int keyboardMoveYDPsNoParsing;
        float topImageViewScale;
        if (isBigScreen) {
            keyboardMoveYDPsNoParsing = R.dimen.sms_registration_flow_keyboard_y_animation_in_dp_for_big_screen;
            topImageViewScale = 0.70f;
        } else {
            keyboardMoveYDPsNoParsing = R.dimen.sms_registration_flow_keyboard_y_animation_in_dp_for_small_screen;
            topImageViewScale = 0.55f;
        }
        float keyboardMoveYDPs = DisplayUtils.getDimension(mainActivity, keyboardMoveYDPsNoParsing);
        final float layoutWrapperAnimatedUpTranslation = ApkInstaller.getInstance().dpToPx((int) keyboardMoveYDPs);
        final float topImageViewAnimatedUpTranslation = layoutWrapperAnimatedUpTranslation / 1.5f;
        final float topImageViewAnimatedUpScale = topImageViewScale;
        b_2.a(getActivity(),
                new c_2() {
                    @Override
                    public void a(boolean keyboardVisible) {
                        if (keyboardVisible) {
                            ViewAnimator.animateTranslationY(layoutWrapper, 0, -layoutWrapperAnimatedUpTranslation, 250);
                            ViewAnimator.animateTranslationY(topImageView, 0, -topImageViewAnimatedUpTranslation, 250);
                            ViewAnimator.animateScale(topImageView, 1, topImageViewAnimatedUpScale, 250, 0, 0L, null, null);
                        } else {
                            ViewAnimator.animateTranslationY(layoutWrapper, -layoutWrapperAnimatedUpTranslation, 0, 250);
                            ViewAnimator.animateTranslationY(topImageView, -topImageViewAnimatedUpTranslation, 0, 250);
                            ViewAnimator.animateScale(topImageView, topImageViewAnimatedUpScale, 1, 250, 0, 0L, null, null);
                        }
                    }
                });
    }

    /**
     * Reaches the pin view's private field named editText by reflection and sets its IME action to
     * Done. If the field is missing or is not an EditText, the exception is logged and sent to
     * Crashlytics when crash reporting is on. The pin view then keeps its own IME option, and the
     * flow continues either way.
     */
    private void applyImeOptionsToPinEntry() {
        try {
            Field editTextField = passwordPinEntryView.getClass().getDeclaredField("editText");
            editTextField.setAccessible(true);
            EditText pinPassEditText = (EditText) editTextField.get(passwordPinEntryView);
            if (pinPassEditText != null) {
                pinPassEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                AppLogger.info("changing edittext ime option succeeded");
            }
        } catch (Exception ex) {
            AppLogger.error("changing edittext ime option failed: ", ex);
            if (BooleanCallback.isCrashReportingEnabled()) {
                Crashlytics.logException(ex);
            }
        }
    }

    /**
     * Prepares the resend countdown without starting it: hides the resend row, cancels a running
     * timer or creates the first one, and re-arms the fade-in. A caller that wants the clock
     * running must call resendTimer.start(), as showCodeEntry does.
     */
    private void startResendCountdown() {
        resendCodeLayout.setVisibility(View.INVISIBLE);
        if (resendTimer != null) {
            resendTimer.cancel();
        } else {
            // 60 seconds in 1-second ticks.
            resendTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(final long millisUntilFinished) {
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Formats whole minutes and the leftover seconds: 59000 ms gives 0
                            // minutes and 59 seconds, shown as 0:59, and 60000 ms gives 1:00.
                            countDownTimeTV.setText(String.format("%1$1d:%2$02d",
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

                            // Fades the resend row in once at least 5 seconds have passed, for
                            // example at a tick with 55000 ms left; clearing the flag limits this
                            // to once per countdown.
                            if (resendAnimationPending &&
                                    (60000 - millisUntilFinished) >= 5000) {
                                resendAnimationPending = false;
                                ViewAnimator.animateAlpha(resendCodeLayout, false, 0, 1, 500, 0, null);
                            }
                        }
                    });
                }

                @Override
                public void onFinish() {
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setResendEnabled(true);
                        }
                    });
                    // Redraws the label with the full duration, so it reads 1:00 after finishing;
                    // the elapsed time computed in onTick is 0 here, so no fade starts.
                    onTick(60000);
                }
            };
        }

        // Set after the branch, so both a fresh timer and a reused one fade the row in again.
        resendAnimationPending = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        mainActivity.onFragmentResumed(true);
    }

    @OnClick(R.id.resendCodeTV)
    public void onResendCodeClicked() {
        AppLogger.info("resend sms was clicked");
        submitPhoneNumber();
        setResendEnabled(false);
        startResendCountdown();
    }

    @OnClick(R.id.signInButton)
    public void onNextClicked(View v) {
        // Taps while flowState is stateSendingCode match no case and are ignored.
        switch (flowState) {
            case stateEnterPhone:
                submitPhoneNumber();
                break;
            case stateEnterCode:
                // In pin mode this needs a complete pin, in text mode any non-empty text; only
                // then is the keyboard hidden and the code sent.
                if (passwordInput.isValid()) {
                    hideKeyboard();
                    verifySmsCode(passwordInput.getValue());
                } else {
                    Toast.makeText(mainActivity, R.string.please_insert_password, Toast.LENGTH_LONG).show();
                }
                break;
            case stateSigningIn:
                AppLogger.warn("In onNextClicked with SIGN_IN_STATE");
                break;
        }
    }

    private void submitPhoneNumber() {
        // Nothing happens unless the field is non-empty and ccp.m() returns true; otherwise a
        // toast asks for a number. The code field is cleared on every accepted submit, confirmed
        // or not, so any code typed for an earlier number is dropped.
        if (ApkInstaller.getInstance().isNotEmpty(phoneNumberText) && ccp.m()) {
            if (phoneNumberText.getText().toString().equals(lastPhoneNumber)) {
                // The number was already confirmed, send it right away
                AppLogger.info("Calling sendRequestToServer (1)");
                requestSmsCode();
            } else {
                // Stored before the dialog shows, so resubmitting the same number later skips the
                // dialog, unless Change has cleared it.
                lastPhoneNumber = phoneNumberText.getText().toString();
                showPhoneNumberConfirmation(ccp.getFormattedFullNumber());
            }
            passwordInput.setValue("");
        } else {
            Toast.makeText(mainActivity, R.string.please_insert_phone_number, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the full formatted number in a cancellable dialog. OK sends the request, while Change
     * only clears lastPhoneNumber and leaves the user on the phone screen. Cancelling keeps
     * lastPhoneNumber set, so the next submit of the same number goes straight out.
     */
    private void showPhoneNumberConfirmation(final String fullPhoneNum) {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The string resource is a format with one slot for the number, parsed as HTML so
                // markup in it is rendered.
                Spanned promptText = Html.fromHtml(String.format(getString(R.string.validate_phone_number), fullPhoneNum));
                new AlertDialog.Builder(mainActivity)
                        .setTitle(R.string.phone_number_verification)
                        .setMessage(promptText)
                        .setCancelable(true)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                AppLogger.info("Calling sendRequestToServer (2)");
                                requestSmsCode();
                            }
                        })
                        .setNegativeButton(R.string.change, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                lastPhoneNumber = "";
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Sets stateSendingCode first so further Next taps are ignored, swaps the form for the
     * progress bar and sends the full number with carrierCode. Success leads to showCodeEntry;
     * failure shows an error dialog whose OK returns to phone entry.
     */
    private void requestSmsCode() {
        flowState = stateSendingCode;
        // Update UI to waiting mode
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ccp.setVisibility(View.GONE);
                phoneNumberWrapper.setVisibility(View.GONE);
                currentInputView.setVisibility(View.GONE);
                registrationProgressBar.setVisibility(View.VISIBLE);
                signInButton.setVisibility(View.GONE);
            }
        });

        hideKeyboard();
        // The raw getFullNumber() is what gets sent, while the dialog showed
        // getFormattedFullNumber().
        AccountRegistrar.getInstance().sendPhoneNumber(ccp.getFullNumber(), carrierCode, new ActivationCallback() {
            @Override
            public void onSuccess() {
                AppLogger.info("Got success from sendPhoneNumberToServer");
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        registrationProgressBar.setVisibility(View.GONE);
                    }
                });
                showCodeEntry();
            }

            @Override
            public void onFail(int failReason) {
                AppLogger.info("Got fail from sendPhoneNumberToServer, reason: " + failReason);
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        registrationProgressBar.setVisibility(View.GONE);
                    }
                });
                showRegistrationError(mainActivity.getResources().getString(R.string.failed_to_send_sms_to_device));
            }
        });
    }

    /**
     * Acts only if some view in the activity holds focus; with no focused view there is no window
     * token to pass, so nothing happens.
     */
    private void hideKeyboard() {
        View view = mainActivity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) mainActivity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    0);
        }
    }

    /**
     * Shows the code screen, starts the resend timer and then sets stateEnterCode. The slide-in
     * runs only when arriving from phone entry or sending. When reached from the connectivity
     * dialog after a sign-in attempt, the state is stateSigningIn, so the input is just made
     * visible again.
     */
    private void showCodeEntry() {
        if (flowState == stateEnterPhone || flowState == stateSendingCode) { // Animates the transition
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Set password entry initial offset since the view is at gone visibility
                    currentInputView.setTranslationX(phoneNumberWrapper.getWidth() + 100);
                    currentInputView.setVisibility(View.VISIBLE);

                    // The input starts one wrapper width plus 100 px to the right, the same
                    // distance the phone wrapper slides left, so the two move in step over 250 ms.
                    ViewAnimator.animateSlideX(phoneNumberWrapper, true,
                            -(phoneNumberWrapper.getWidth() + 100), 0, 250, 0L, null, null);
                    ViewAnimator.animateSlideX(currentInputView, false,
                            phoneNumberWrapper.getWidth() + 100, 0, 250, 0L, null, null);

                    passwordInput.focusInput();
                }
            });
        }

        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                welcomeTextView.setText(String.format(getString(R.string.insert_code), ccp.getFormattedFullNumber()));
                currentInputView.setVisibility(View.VISIBLE);
                resendCodeLayout.setVisibility(View.VISIBLE);
                // Make sure we start hidden/animated
                if (resendAnimationPending) {
                    // With the flag still set, the row stays transparent until onTick fades it in
                    // after 5 seconds, instead of showing at whatever alpha an earlier fade left.
                    resendCodeLayout.setAlpha(0);
                }
                setResendEnabled(false);
                signInButton.setVisibility(View.VISIBLE);
                signInButton.setText(getString(R.string.sign_in));
            }
        });
        AppLogger.info("start countdown time for resending sms");
        // Relies on startResendCountdown having created the timer in onCreateView.
        resendTimer.start();
        flowState = stateEnterCode;
    }

    /**
     * Moves to stateSigningIn, swaps the form for the progress bar and checks connectivity before
     * calling the server. On a connectivity error the internet dialog appears, and its OK returns
     * to the code screen. Otherwise the field is cleared and verifyCode runs with the code held in
     * the parameter, so clearing the field does not change what is sent.
     */
    private void verifySmsCode(final String code) {
        flowState = stateSigningIn;
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                phoneNumberWrapper.setVisibility(View.GONE);
                currentInputView.setVisibility(View.GONE);
                registrationProgressBar.setVisibility(View.VISIBLE);
                signInButton.setVisibility(View.GONE);
                startResendCountdown();
            }
        });

        // The callback's flag is true when connectivity failed, not when it succeeded.
        ApkInstaller.getInstance().checkConnectivity(new BooleanCallback() {
            @Override
            public void onResult(boolean error) {
                if (error) {
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            registrationProgressBar.setVisibility(View.GONE);
                        }
                    });
                    showInternetError();
                } else {
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            passwordInput.setValue("");
                        }
                    });
                    // verifyCode is started from a runnable posted to the main thread, not
                    // directly inside the connectivity callback.
                    final Runnable finishRunnable = new Runnable() {
                        @Override
                        public void run() {
                            AccountRegistrar.getInstance().verifyCode(code, carrierCode, new ActivationCallback() {
                                @Override
                                public void onSuccess() {
                                    AppLogger.info("onSuccess");
                                    mainActivity.onRegistrationSucceeded();
                                }

                                @Override
                                public void onFail(int failReason) {
                                    AppLogger.info("onFail - " + failReason);
                                    mainActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            registrationProgressBar.setVisibility(View.GONE);
                                        }
                                    });
                                    // Show a message matching the fail reason
                                    switch (failReason) {
                                        // Codes 107 and 108 show the wrong-code text with the code
                                        // filled in. Code 0 shows the internet dialog only when
                                        // LacoonChecker reports network status 0; otherwise it
                                        // breaks out to the generic message. Code 101 shows the
                                        // contact-support text with carrierName and the code. Any
                                        // other code, such as 105, gets the generic activation
                                        // error with carrierName and the code.
                                        case 107:
                                        case 108:
                                            showRegistrationError(String.format(
                                                    mainActivity.getString(R.string.wrong_code), failReason));
                                            return;
                                        case 0:
                                            int networkStatus = LacoonChecker.getNetworkStatus(mainActivity);
                                            if (networkStatus == 0) {
                                                showInternetError();
                                                return;
                                            }
                                            break;
                                        case 101:
                                            showRegistrationError(String.
                                                    format(mainActivity.getString(R.string.contact_support_not_activated), carrierName, failReason));
                                            return;
                                    }
                                    String text = String.format(mainActivity.getString(R.string.error_activating), carrierName, failReason);
                                    showRegistrationError(text);
                                }
                            });
                        }
                    };

                    mainActivity.runOnUiThread(finishRunnable);
                }
            }
        });
    }

    /**
     * Returns from the code screen to phone entry: clears the code, restores the welcome text,
     * slides the phone wrapper in from the left and the input out to the right, and cancels and
     * re-arms the resend countdown. flowState is set to stateEnterPhone before the posted UI work
     * runs.
     */
    private void showPhoneEntry() {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String welcomeFormatString = "%s\n%s";
                String welcomeMsg = String.format(welcomeFormatString, mainActivity.getString(R.string.welcome), mainActivity.getString(R.string.to));

                passwordInput.setValue("");
                welcomeTextView.setText(welcomeMsg);
                phoneNumberWrapper.setVisibility(View.VISIBLE);
                ViewAnimator.animateSlideX(phoneNumberWrapper, false,
                        -(phoneNumberWrapper.getWidth() + 100),0, 250, 0L, null, null);
                ViewAnimator.animateSlideX(currentInputView, true,
                        phoneNumberWrapper.getWidth() + 100, 0, 250, 0L, null, null);
                signInButton.setVisibility(View.VISIBLE);
                // Matches onCreateView, which hides the picker under flag 32.
                if(!ZaApplication.isFlagSet(32)) {
                    ccp.setVisibility(View.VISIBLE);
                }
                startResendCountdown();
                signInButton.setText(getString(R.string.next));
            }
        });
        flowState = stateEnterPhone;
    }

    /**
     * Returns false only on the phone screen, leaving the back press to the caller. From the code
     * screen it goes back to phone entry. While sending or signing in it returns true without
     * changing anything, so back presses are swallowed until the request answers.
     */
    public boolean handleBack() {
        if (flowState == stateEnterPhone) {
            return false;
        } else {
            if (flowState == stateEnterCode) {
                showPhoneEntry();
            }
            return true;
        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out; it calls showCodeEntry, which
     * sets stateEnterCode again. After a failed connectivity check the code field still holds its
     * text, but after a verify failure with code 0 it has already been cleared.
     */
    private void showInternetError() {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(mainActivity)
                        .setTitle(R.string.internet_connectivity)
                        .setMessage(R.string.subscription_check_internet)
                        .setCancelable(false)
                        .setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                showCodeEntry();
                            }
                        })
                        .show();
            }
        });

    }

    /**
     * The dialog cannot be cancelled, and OK always returns to phone entry, even after a wrong
     * code. Because lastPhoneNumber still holds the number, submitting it again sends at once
     * without the confirmation dialog.
     */
    private void showRegistrationError(final String text) {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(mainActivity)
                        .setTitle(R.string.registration_failed)
                        .setMessage(text)
                        .setCancelable(false)
                        .setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                showPhoneEntry();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Enabled makes the resend link clickable and hides the countdown; disabled greys both and
     * shows the countdown. It is called with true only from the timer's onFinish, and with false
     * when code entry is shown or a resend is tapped.
     */
    private void setResendEnabled(boolean enabled) {
        if (enabled) {
            AppLogger.info("Resend sms is available");
            resendCodeTV.setEnabled(true);
            countDownTimeTV.setVisibility(View.INVISIBLE);
            resendCodeTV.setTextColor(mainActivity.getResources().getColor(R.color.sms_registration_count_down_time_color));
            countDownTimeTV.setTextColor(mainActivity.getResources().getColor(R.color.sms_registration_count_down_time_color));
        } else {
            resendCodeTV.setTextColor(mainActivity.getResources().getColor(R.color.grey));
            countDownTimeTV.setTextColor(mainActivity.getResources().getColor(R.color.grey));
            countDownTimeTV.setVisibility(View.VISIBLE);
            resendCodeTV.setEnabled(false);
            countDownTimeTV.setEnabled(false);
        }
    }

    /**
     * Builds the activation-code screen used instead of the SMS flow. Views are found by id rather
     * than bound. The submit button sends the typed code to TempLicenseManager, hands success to
     * the activity, and shows any failure as the wrong-code message.
     */
    private View createActivationCodeView(LayoutInflater inflater, ViewGroup container) {
        final View rv2 = inflater.inflate(R.layout.enter_activation_code, container, false);
        Button submitActionCodeButton = (Button) rv2.findViewById(R.id.submitActionCodeButton);
        final ContentLoadingProgressBar activationCodeProgressBar = (ContentLoadingProgressBar) rv2.findViewById(R.id.activationCodeProgressBar);
        final EditText activationCodeEditText = (EditText) rv2.findViewById(R.id.activationCodeEditText);

        submitActionCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a toast and sends nothing.
                if (ApkInstaller.getInstance().isNotEmpty(activationCodeEditText)) {
                    activationCodeProgressBar.setVisibility(View.VISIBLE);
                    activationCodeProgressBar.b();
                    String activationCode = activationCodeEditText.getText().toString();
                    TempLicenseManager.getInstance().activate(activationCode, new ActivationCallback() {
                        @Override
                        public void onSuccess() {
                            AppLogger.info("temp license(sms registration) - onSuccess");
                            activationCodeProgressBar.a();
                            mainActivity.onRegistrationSucceeded();
                        }

                        @Override
                        public void onFail(int status) {
                            AppLogger.info("temp license(sms registration) - onFail reason: " + status);
                            activationCodeProgressBar.a();
                            mainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The message is formatted with 108 for every failure; the
                                    // actual status goes only to the log.
                                    String message = String.format(mainActivity.getString(R.string.wrong_code), 108);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                                    builder.setTitle(R.string.subscription);
                                    builder.setMessage(message);
                                    builder.setNeutralButton(R.string.ok, null);
                                    builder.show();
                                }
                            });
                        }
                    });
                } else {
                    Toast.makeText(mainActivity, R.string.insert_activation_code, Toast.LENGTH_LONG).show();
                }
            }
        });
        return rv2;
    }

    // Utility wrapper class to manage different password input modes (plain text/pin)
    private static class PasswordInput {

        /**
         * Mode 2 selects the pin view and any other value selects the text field; both views are
         * held so the methods below can branch on mode alone.
         */
        private int mode;
        private EditText editText;
        private PinEntryView pinEntryView;

        PasswordInput(int mode, EditText editText, PinEntryView pinEntryView) {
            this.mode = mode;
            this.editText = editText;
            this.pinEntryView = pinEntryView;
        }

        boolean isValid() {
            if (mode == 2) {
                // A pin counts only when ApkInstaller.isPinEntered accepts it, while plain text
                // needs only to be non-empty.
                return ApkInstaller.getInstance().isPinEntered(pinEntryView);
            }
            return ApkInstaller.getInstance().isNotEmpty(editText);
        }

        /**
         * Writes only the active view; the other keeps its text.
         */
        void setValue(String value) {
            if (mode == 2) {
                pinEntryView.setText(value);
            } else {
                editText.setText(value);
            }
        }

        String getValue() {
            if (mode == 2) {
                return pinEntryView.getText().toString();
            }
            return editText.getText().toString();
        }

        /**
         * Called after the slide-in so typing starts in the code field.
         */
        void focusInput() {
            if (mode == 2) {
                pinEntryView.requestFocus();
            } else {
                editText.requestFocus();
            }
        }
    }
}
