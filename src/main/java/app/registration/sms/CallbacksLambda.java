/*
 * Binds an action set and an int, then on each r call forwards both unchanged, plus the cast m_2
 * and unboxed Integer, to SmsRegistrationScreenKt.callbacksContent; a null second argument throws
 * when unboxed.
 */
package app.registration.sms;

import androidx.compose.runtime.m_2;

public final class CallbacksLambda implements zi.p_2 {
    public final SmsRegistrationActions callbacks;
    public final int flags;

    public CallbacksLambda(SmsRegistrationActions smsRegistrationActions, int i) {
        this.callbacks = smsRegistrationActions;
        this.flags = i;
    }

    @Override
    public final Object r(Object obj, Object obj3) {
        return SmsRegistrationScreenKt.callbacksContent(this.callbacks, this.flags, (m_2) obj, ((Integer) obj3).intValue());
    }
}
