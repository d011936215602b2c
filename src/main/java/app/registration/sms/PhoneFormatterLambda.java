/*
 * Binds a UiState.PhoneNumber and an action set; i casts each incoming value to String and returns
 * the result of SmsRegistrationScreenKt.formatPhoneNumber for the three.
 */
package app.registration.sms;

public final class PhoneFormatterLambda implements zi.l_2 {
    public final SmsRegistrationActions callbacks;
    public final UiState.PhoneNumber formatter;

    public PhoneFormatterLambda(UiState.PhoneNumber phoneNumber, SmsRegistrationActions smsRegistrationActions) {
        this.formatter = phoneNumber;
        this.callbacks = smsRegistrationActions;
    }

    @Override
    public final Object i(Object obj) {
        return SmsRegistrationScreenKt.formatPhoneNumber(this.formatter, this.callbacks, (String) obj);
    }
}
