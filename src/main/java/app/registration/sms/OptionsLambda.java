/*
 * Binds an ActivationScreenConfig and an int; each r call forwards both unchanged, with the cast
 * m_2 and unboxed Integer, to SmsRegistrationScreenKt.optionsContent and returns its result.
 */
package app.registration.sms;

import app.registration.ActivationScreenConfig;
import androidx.compose.runtime.m_2;

public final class OptionsLambda implements zi.p_2 {
    public final ActivationScreenConfig options;
    public final int changed;

    public OptionsLambda(ActivationScreenConfig activationScreenConfig, int i) {
        this.options = activationScreenConfig;
        this.changed = i;
    }

    @Override
    public final Object r(Object obj, Object obj3) {
        return SmsRegistrationScreenKt.optionsContent(this.options, this.changed, (m_2) obj, ((Integer) obj3).intValue());
    }
}
