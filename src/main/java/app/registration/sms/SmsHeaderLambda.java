/*
 * Binds two strings, an action set and an int, and on each r call returns the result of
 * SmsRegistrationScreenKt.smsHeader for them plus the cast m_2 and unboxed Integer.
 */
package app.registration.sms;

import androidx.compose.runtime.m_2;

public final class SmsHeaderLambda implements zi.p_2 {
    public final String subtitle;
    public final SmsRegistrationActions callbacks;
    public final int mode;
    public final String title;

    /**
     * The first string becomes title and the second becomes subtitle; r passes them back in that
     * same order.
     */
    public SmsHeaderLambda(String str, String str2, SmsRegistrationActions smsRegistrationActions, int i) {
        this.title = str;
        this.subtitle = str2;
        this.callbacks = smsRegistrationActions;
        this.mode = i;
    }

    @Override
    public final Object r(Object obj, Object obj3) {
        return SmsRegistrationScreenKt.smsHeader(this.title, this.subtitle, this.callbacks, this.mode, (m_2) obj, ((Integer) obj3).intValue());
    }
}
