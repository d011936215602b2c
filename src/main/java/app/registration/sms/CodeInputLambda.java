/*
 * Binds an action set; i casts each incoming value to l2_2 and returns what
 * SmsRegistrationScreenKt.onCodeInput gives for that pair.
 */
package app.registration.sms;

import g0.l2_2;

public final class CodeInputLambda implements zi.l_2 {
    public final SmsRegistrationActions callbacks;

    public CodeInputLambda(SmsRegistrationActions smsRegistrationActions) {
        this.callbacks = smsRegistrationActions;
    }

    @Override
    public final Object i(Object obj) {
        return SmsRegistrationScreenKt.onCodeInput(this.callbacks, (l2_2) obj);
    }
}
