/*
 * Binds an action set and a d2_2 value; each r call casts its arguments to String and Boolean,
 * without unboxing, and returns the result of SmsRegistrationScreenKt.onFlagToggled for all four.
 */
package app.registration.sms;

import androidx.compose.runtime.d2_2;

public final class FlagToggleHandler implements zi.p_2 {
    public final SmsRegistrationActions callbacks;
    public final d2_2 scope;

    public FlagToggleHandler(SmsRegistrationActions smsRegistrationActions, d2_2 scope) {
        this.callbacks = smsRegistrationActions;
        this.scope = scope;
    }

    @Override
    public final Object r(Object obj, Object obj3) {
        return SmsRegistrationScreenKt.onFlagToggled(this.callbacks, this.scope, (String) obj, (Boolean) obj3);
    }
}
