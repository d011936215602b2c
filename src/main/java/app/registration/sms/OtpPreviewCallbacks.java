/*
 * Fixed actions for the preview built by SmsComposableSingletons.buildPhoneInputPreview, which
 * creates one per run of its body. Apart from timerState, each method ignores what it is given.
 */
package app.registration.sms;

import androidx.compose.runtime.State;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.internal.Intrinsics;

// No-op actions used by the registration screen previews.
public final class OtpPreviewCallbacks implements SmsRegistrationActions {

    /**
     * Package-private, so construction is limited to classes in this package.
     */
    OtpPreviewCallbacks() {
    }

    @Override // app.registration.sms.SmsRegistrationActions
    public State<SmsTimerState> timerState() {
        // A fresh mutable state is returned on each call, and each one starts from identical
        // SmsTimerState arguments; the structural policy skips writes equal to the held value.
        return SnapshotStateKt.mutableStateOf(new SmsTimerState(false, false, null, 7, null), SnapshotStateKt.structuralEqualityPolicy());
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
        // Throws through the Kotlin null check on a null number and otherwise does nothing; the
        // country and code methods behave the same way.
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
    }

    @Override // app.registration.sms.SmsRegistrationActions
    public void onCountryChanged(CountryInfo item) {
        Intrinsics.checkNotNullParameter(item, "countryInfo");
    }

    @Override // app.registration.sms.SmsRegistrationActions
    public void onOtpChanged(String otp) {
        Intrinsics.checkNotNullParameter(otp, "otp");
    }
}
