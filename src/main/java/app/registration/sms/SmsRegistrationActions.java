/*
 * Callbacks for each user action in SMS registration, covering country, phone number, code entry,
 * resend, confirmation and sign-in, plus timerState, which returns the resend timer as Compose
 * State.
 */
package app.registration.sms;

import androidx.compose.runtime.State;

public interface SmsRegistrationActions {
    void onErrorDismissed();

    void onCountryChanged(CountryInfo country);

    void onNextClicked();

    void onOtpChanged(String otp);

    void onPhoneNumberChanged(String phoneNumber);

    void onResendClicked();

    void onLearnMoreClicked();

    void onPhoneNumberConfirmation(boolean isPhoneNumberCorrect);

    void onSignInClicked();

    State<SmsTimerState> timerState();
}
