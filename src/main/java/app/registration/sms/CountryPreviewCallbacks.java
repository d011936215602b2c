package app.registration.sms;

import androidx.compose.runtime.f5_2;
import androidx.compose.runtime.s4_2;

// No-op actions used by the registration screen previews.
public final class CountryPreviewCallbacks implements SmsRegistrationActions {

    /**
     * Package-private, so only code in this package can create one.
     */
    CountryPreviewCallbacks() {
    }

    @Override // app.registration.sms.SmsRegistrationActions
    public f5_2<SmsTimerState> timerState() {
        return s4_2.i(new SmsTimerState(false, false, null, 7, null), null, 2, null);
    }

    @Override // app.registration.sms.SmsRegistrationActions
    public void onTermsChecked(boolean value) {
    }

    @Override // app.registration.sms.SmsRegistrationActions
    public void onVerifyClicked() {
    }

    @Override // app.registration.sms.SmsRegistrationActions
    public void onSendClicked() {
    }

    @Override // app.registration.sms.SmsRegistrationActions
    public void onBackClicked() {
    }

    @Override // app.registration.sms.SmsRegistrationActions
    public void onResendClicked() {
    }

    @Override // app.registration.sms.SmsRegistrationActions
    public void onNextClicked() {
    }

    @Override // app.registration.sms.SmsRegistrationActions
    public void onPhoneNumberChanged(String phoneNumber) {
        aj.t_2.f(phoneNumber, "phoneNumber");
    }

    @Override // app.registration.sms.SmsRegistrationActions
    public void onCountryChanged(CountryInfo item) {
        aj.t_2.f(item, "countryInfo");
    }

    @Override // app.registration.sms.SmsRegistrationActions
    public void onOtpChanged(String otp) {
        aj.t_2.f(otp, "otp");
    }
}
