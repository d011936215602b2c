/*
 * Drives a sign-in screen that asks for an email, confirms it in a dialog, then asks for a
 * password and submits both to AccountRegistrar with a partner code chosen by build flavor. The
 * state field moves from EMAIL to PASSWORD to SIGN_IN, and the single button handler onNextClicked
 * acts according to it. handleBackPress walks back from password to email. View changes are posted
 * through mainActivity.runOnUiThread so they can be started from callbacks. When ApkInstaller asks
 * for an activation code, a separate code-entry layout replaces the whole flow and activates
 * through TempLicenseManager instead.
 */
package com.velrino.zonealarm.mobilesecurity.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.R;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;
import com.velrino.zonealarm.mobilesecurity.installer.DisplayUtils;
import com.velrino.zonealarm.mobilesecurity.installer.ApkInstaller;
import com.velrino.zonealarm.mobilesecurity.TempLicenseManager;
import com.velrino.zonealarm.mobilesecurity.callbacks.activation.ActivationCallback;
import com.velrino.zonealarm.mobilesecurity.callbacks.BooleanCallback;
import com.velrino.zonealarm.mobilesecurity.fragments.Abstract.MainActivityFragment;
import com.velrino.zonealarm.mobilesecurity.licensing.account.AccountRegistrar;
import com.velrino.zonealarm.mobilesecurity.widgets.ViewAnimator;

import h.b.a.a.b_2;
import h.b.a.a.c_2;

/**
 * Simple email registration flow Fragment with two text fields (email, password)
 *
 */
public class EmailRegistrationFlowFragment extends MainActivityFragment {
    /**
     * Set on every onCreateView; when true, ButterKnife.bind is skipped, so all bound view fields
     * stay null and only the activation-code views exist.
     */
    private boolean useActivationCodeLayout;
    @BindView(R.id.welcomeTextView)
    TextView welcomeTextView;
    @BindView(R.id.layoutWrapper)
    View layoutWrapper;
    @BindView(R.id.signInButton)
    Button signInButton;
    @BindView(R.id.emailWrapper)
    TextInputLayout emailWrapper;
    @BindView(R.id.passwordWrapper)
    TextInputLayout passwordWrapper;
    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    @BindView(R.id.topImageView)
    ImageView topImageView;
    @BindView(R.id.registrationProgressBar)
    ContentLoadingProgressBar registrationProgressBar;
    /**
     * Chosen by flavor in onCreateView. partnerCode is sent to register, and an empty partnerName
     * selects the error message that has no partner name.
     */
    private String partnerName;
    private String partnerCode;

    /**
     * The three steps of the flow. state holds one of them and decides what a button tap and a
     * back press do.
     */
    private final int STATE_EMAIL = 0;
    private final int STATE_PASSWORD = 1;
    private final int STATE_SIGN_IN = 2;
    private int state = STATE_EMAIL;
    // a temp email we're to confirm before moving to password step
    private String pendingEmail = "";

    public static EmailRegistrationFlowFragment newInstance() {
        EmailRegistrationFlowFragment frag = new EmailRegistrationFlowFragment();
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Checked before inflating, so only one of the two layouts is created for this view.
        useActivationCodeLayout = ApkInstaller.getInstance().shouldUseActivationCode();
        if (useActivationCodeLayout) {
            return createActivationCodeView(inflater, container);
        }

        View rootView = inflater.inflate(R.layout.fragment_email_registration_flow, container, false);

        ButterKnife.bind(this, rootView);
        // The two strings are joined on separate lines; showEmailStep rebuilds the same text after
        // the password step has replaced it with the email.
        String welcomeString = String.format("%s\n%s", mainActivity.getString(R.string.welcome), mainActivity.getString(R.string.to));
        welcomeTextView.setText(welcomeString);
        // Reset here because the fragment instance can outlive its view, and a new view always
        // starts at the email step.
        state = STATE_EMAIL;
        // shift the layout up and shrink the top image while the soft keyboard is shown
        if (!DisplayUtils.isLargeScreen()) {
            // The dimension is truncated to whole dp before conversion to px. The image then moves
            // two thirds as far as the wrapper, so a 90 px shift moves it 60 px.
            final float keyBoardMargin = DisplayUtils.getDimension(mainActivity, R.dimen.email_registration_flow_keyboard_y_animation_in_dp);
            final float keyboardShift = ApkInstaller.getInstance().dpToPx((int)keyBoardMargin);
            final float topImageShift = keyboardShift / 1.5f;
            b_2.a(getActivity(), new c_2() {
                @Override
                public void a(boolean isOpen) {
                    // Each branch starts from the end position of the other, so closing returns
                    // both views to zero translation and full scale.
                    if (isOpen) {
                        ViewAnimator.animateTranslationY(layoutWrapper, 0f, -keyboardShift, 150L);
                        ViewAnimator.animateTranslationY(topImageView, 0f, -topImageShift, 150L);
                        ViewAnimator.animateScale(topImageView, 1f, .75f, 150, 0, 0L, null, null);
                    } else {
                        ViewAnimator.animateTranslationY(layoutWrapper, -keyboardShift, 0f, 150L);
                        ViewAnimator.animateTranslationY(topImageView, -topImageShift, 0f, 150L);
                        ViewAnimator.animateScale(topImageView, .75f, 1f, 150, 0, 0L, null, null);
                    }
                }
            });
        }
        // Flavor checks run in order, so a build matching 16 uses the first pair even if it also
        // matches 128; any other build uses the last pair.
        if (ZaApplication.isFlavor(16)) {
            partnerName = "Example Partner";
            partnerCode = "terra";
        } else if (ZaApplication.isFlavor(128)) {
            partnerName = "";
            partnerCode = "ICL";
        } else {
            partnerName = "Example Security";
            partnerCode = "za";
        }
        // This replaces the layout's whole input type with an email text type without suggestions.
        emailEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mainActivity.setRegistrationMode(true);
    }

    @Override
    protected String getScreenName() {
        return mainActivity.getResources().getString(R.string.short_app_name) + " Retail Registration screen";
    }

    @OnClick(R.id.signInButton)
    public void onNextClicked(View v) {
        // Each tap is handled according to the current step. In the sign-in step the tap is only
        // logged, since submitRegistration has hidden the button.
        switch (state) {
            case STATE_EMAIL: {
                if (ApkInstaller.getInstance().hasText(emailEditText) &&
                        ApkInstaller.getInstance().isValidEmail((CharSequence) emailEditText.getText().toString())) {
                    if (emailEditText.getText().toString().equals(pendingEmail)) {
                        showPasswordStep();
                    } else {
                        pendingEmail = emailEditText.getText().toString();
                        confirmEmailAddress(pendingEmail);
                    }
                }
                else {
                    Toast.makeText(mainActivity, R.string.please_insert_email_address, Toast.LENGTH_LONG).show();
                }
            }
            break;
            case STATE_PASSWORD: {
                // The password is submitted together with pendingEmail, the confirmed address,
                // rather than the current text of the email field.
                if (ApkInstaller.getInstance().hasText(passwordEditText)) {
                    hideKeyboard();
                    submitRegistration(pendingEmail, passwordEditText.getText().toString());
                }
                else {
                    Toast.makeText(mainActivity, R.string.please_insert_password, Toast.LENGTH_LONG).show();
                }
            }
            break;
            case STATE_SIGN_IN: {
                AppLogger.warning("In onNextClicked with SIGN_IN_STATE");
            } break;
            default:
                break;
        }
    }

    /**
     * Slides the email field back in from the left and the password field out to the right,
     * restoring the welcome text and the Next label. state changes at once on the calling thread,
     * while the view changes are posted.
     */
    private void showEmailStep() {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String welcomeString = String.format("%s\n%s", mainActivity.getString(R.string.welcome), mainActivity.getString(R.string.to));
                welcomeTextView.setText(welcomeString);
                emailWrapper.setVisibility(View.VISIBLE);
                ViewAnimator.animateSlideX(emailWrapper, false, -(emailWrapper.getWidth() + 100), 0, 250, 0L, null, null);
                ViewAnimator.animateSlideX(passwordWrapper, true, (emailWrapper.getWidth() + 100), 0, 250, 0L, null, null);
                signInButton.setVisibility(View.VISIBLE);
                signInButton.setText(R.string.next);
            }
        } );
        state = STATE_EMAIL;
    }

    private void showPasswordStep() {
        // The slide runs only when leaving the email step. When called from the sign-in step, for
        // example after the internet error dialog, the password field is just made visible again.
        if (state == STATE_EMAIL) {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The password field is placed off screen to the right before it becomes
                    // visible, so it slides in rather than flashing in place; a 600 px email field
                    // puts it at 700 px.
                    passwordWrapper.setTranslationX((emailWrapper.getWidth() + 100));
                    passwordWrapper.setVisibility(View.VISIBLE);
                    ViewAnimator.animateSlideX(emailWrapper, true, -(emailWrapper.getWidth() + 100), 0, 250, 0L, null, null);
                    ViewAnimator.animateSlideX(passwordWrapper, false, (emailWrapper.getWidth() + 100), 0, 250, 0L, null, null);
                    passwordEditText.requestFocus();
                }
            });
        }
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The welcome text is replaced by the pending address, so the user sees which
                // email the password is for.
                welcomeTextView.setText(pendingEmail);
                passwordWrapper.setVisibility(View.VISIBLE);
                signInButton.setVisibility(View.VISIBLE);
                signInButton.setText(R.string.sign_in);
            }
        } );
        state = STATE_PASSWORD;
    }

    /**
     * The dialog cannot be cancelled. Its only button returns to the email step, and the address
     * is typed and confirmed again there.
     */
    private void showRegistrationError(final String message) {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(mainActivity)
                        .setTitle(R.string.registration_failed)
                        .setMessage(message)
                        .setCancelable(false)
                        .setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                showEmailStep();
                            }
                        }).show();

            }
        });
    }

    /**
     * The message is built as HTML from a format string that contains the address. Yes opens the
     * password step and No clears pendingEmail. Cancelling with back or an outside tap keeps
     * pendingEmail, so the next tap with the same text goes straight to the password step.
     */
    private void confirmEmailAddress(final String email) {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Spanned message = Html.fromHtml(String.format(getString(R.string.validate_email_address), email));
                new AlertDialog.Builder(mainActivity)
                        .setTitle(R.string.email_address)
                        .setMessage(message)
                        .setCancelable(true)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                showPasswordStep();
                            }
                        }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                pendingEmail = "";
                            }
                        }).show();

            }
        });

    }

    /**
     * OK returns to the password step. Since state is then STATE_SIGN_IN, the field reappears
     * without the slide animation.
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
                            public void onClick(DialogInterface dialog, int which) {
                                showPasswordStep();
                            }
                        }).show();

            }
        });
    }


    /**
     * state is set to STATE_SIGN_IN before anything else, so button taps are ignored while the
     * request runs. The inputs and button are hidden and the progress bar is shown. A true result
     * from checkOffline is treated as no connection and shows the internet error. A false result
     * clears the password field and starts registration.
     */
    private void submitRegistration(final String email, final String password) {
        state = STATE_SIGN_IN;
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                emailWrapper.setVisibility(View.GONE);
                passwordWrapper.setVisibility(View.GONE);
                registrationProgressBar.setVisibility(View.VISIBLE);
                signInButton.setVisibility(View.GONE);

            }
        } );
        ApkInstaller.getInstance().checkOffline(new BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            registrationProgressBar.setVisibility(View.GONE);
                        }
                    } );
                    showInternetError();
                } else {
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            passwordEditText.setText("");
                        }
                    } );
                    // The register call itself is posted to the UI thread, after the posted
                    // password clear.
                    Runnable run = new Runnable() {
                        @Override
                        public void run() {
                            AccountRegistrar.getInstance().register(partnerCode, email, password, new ActivationCallback() {
                                @Override
                                public void onSuccess() {
                                    AppLogger.info("onSuccess");
                                    mainActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mainActivity.getSupportActionBar().c();
                                        }
                                    });
                                    mainActivity.onLicenseActivated();
                                }

                                @Override
                                public void onFail(int reason) {
                                    mainActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mainActivity.getSupportActionBar().c();
                                        }
                                    } );
                                    AppLogger.info("onFail - " + reason);
                                    mainActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            registrationProgressBar.setVisibility(View.GONE);
                                        }
                                    });
                                    // Reasons 101 and 107 give the wrong email/password message
                                    // with the reason as its format argument. Any other reason
                                    // gives the generic activation error with a fixed 111
                                    // argument, and with partnerName too when it is not empty.
                                    if (reason == 101 || reason == 107)
                                    {
                                        showRegistrationError(String.format(mainActivity.getString(R.string.wrong_email_password), reason));
                                    }
                                    else
                                    {
                                        String output = !TextUtils.isEmpty(partnerName) ?
                                                String.format(mainActivity.getString(R.string.error_activating), partnerName, 111) :
                                                String.format(mainActivity.getString(R.string.error_activating_no_partner_name), 111);
                                        showRegistrationError(output);
                                    }
                                }
                            });
                        }
                    };
                    mainActivity.runOnUiThread(run);
                }
            }
        } );
    }

    /**
     * Returns false only in the email step, so the caller handles back itself. The password step
     * goes back to email. The sign-in step returns true without changing anything.
     */
    public boolean handleBackPress() {
        if (state == STATE_EMAIL)
            return false;

        if (state == STATE_PASSWORD)
            showEmailStep();

        return true;
    }

    private void hideKeyboard() {
        // Only hide when some view has focus
        View view = mainActivity.getCurrentFocus();
        if (view != null) {
            // The window token of the focused view identifies which window's keyboard to hide.
            InputMethodManager inputManager = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Views here are looked up by id instead of ButterKnife, so the class's bound fields stay null
     * in this mode. An empty code shows a toast. Otherwise the progress bar is shown and
     * activateWithCode is called. Every failure shows the same wrong-code dialog with 108 as its
     * format argument, whatever the reason.
     */
    private View createActivationCodeView(final LayoutInflater inflater, final ViewGroup container) {
        View view = inflater.inflate(R.layout.enter_activation_code, container, false);
        final Button signInButton = (Button)view.findViewById(R.id.submitActionCodeButton);
        final ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar)view.findViewById(R.id.activationCodeProgressBar);
        final EditText codeEditText = (EditText)view.findViewById(R.id.activationCodeEditText);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ApkInstaller.getInstance().hasText(codeEditText)) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.b();
                    String installCode = codeEditText.getText().toString();

                    TempLicenseManager.getInstance().activateWithCode(installCode, new ActivationCallback() {
                        @Override
                        public void onSuccess() {
                            AppLogger.info("temp license(sms registration) - onSuccess");
                            progressBar.a();
                            mainActivity.onLicenseActivated();
                        }

                        @Override
                        public void onFail(int reason) {
                            AppLogger.info("temp license(sms registration) - onFail reason: " + reason);
                            progressBar.a();

                            // Only the dialog is posted to the UI thread; the progress-bar call
                            // and the log line run on the thread that delivers the callback.
                            mainActivity.runOnUiThread( new Runnable() {
                                @Override
                                public void run() {
                                    String error = String.format(mainActivity.getString(R.string.wrong_code), 108);

                                    AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                                    builder.setTitle(R.string.subscription);
                                    builder.setMessage(error);
                                    builder.setNeutralButton(R.string.ok, null);
                                    builder.show();
                                }
                            });
                        }
                    });
                }
                else {
                    Toast.makeText(mainActivity, R.string.insert_activation_code, Toast.LENGTH_LONG).show();
                }
            }
        });
        return view;
    }
}
