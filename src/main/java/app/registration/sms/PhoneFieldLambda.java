/*
 * Captures all nine inputs of SmsRegistrationScreenKt.phoneField so the call can be made later
 * through r. Each r call appends the cast m_2 and unboxed Integer to the stored values and returns
 * the result of phoneField.
 */
package app.registration.sms;

import app.registration.ActivationScreenConfig;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.d_2;

public final class PhoneFieldLambda implements zi.p_2 {
    public final d_2 modifier;
    public final CountryInfo countryInfo;
    public final String phoneNumber;
    public final UiState.PhoneNumber formatter;
    public final SmsRegistrationActions callbacks;
    public final ActivationScreenConfig options;
    public final zi.l_2 onEvent;
    public final int changedFlags;
    public final int defaultFlags;

    public PhoneFieldLambda(d_2 modifier, CountryInfo countryInfo, String phoneNumber, UiState.PhoneNumber phoneNumber2, SmsRegistrationActions callbacks, ActivationScreenConfig activationScreenConfig, zi.l_2 function1, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.countryInfo = countryInfo;
        this.phoneNumber = phoneNumber;
        // The UiState.PhoneNumber argument is kept under the name formatter, as
        // PhoneFormatterLambda also does.
        this.formatter = phoneNumber2;
        this.callbacks = callbacks;
        this.options = activationScreenConfig;
        this.onEvent = function1;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object r(Object p0, Object p1) {
        // Both int flag values go before the caller's m_2 and Integer, matching the parameter
        // order of phoneField; swapping them would change which ints phoneField reads as flags.
        return SmsRegistrationScreenKt.phoneField(this.modifier, this.countryInfo, this.phoneNumber, this.formatter, this.callbacks, this.options, this.onEvent, this.changedFlags, this.defaultFlags, (m_2) p0, ((Integer) p1).intValue());
    }
}
