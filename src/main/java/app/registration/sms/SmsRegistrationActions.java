package app.registration.sms;

import androidx.compose.runtime.f5_2;

/**
 * Callbacks the screen invokes. timerState returns the resend timer's state wrapped in f5_2.
 */
public interface SmsRegistrationActions {
    void onBackClicked();

    void onCountryChanged(CountryInfo country);

    void onNextClicked();

    void onOtpChanged(String otp);

    void onPhoneNumberChanged(String phoneNumber);

    void onResendClicked();

    void onSendClicked();

    void onTermsChecked(boolean checked);

    void onVerifyClicked();

    f5_2<SmsTimerState> timerState();
}
