/*
 * Keeps one string and passes it, with the cast m_2 and unboxed Integer from r, to
 * SmsRegistrationScreenKt.smsTitle.
 */
package app.registration.sms;

import androidx.compose.runtime.m_2;

public final class SmsTitleLambda implements zi.p_2 {
    public final String title;

    public SmsTitleLambda(String str) {
        this.title = str;
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        return SmsRegistrationScreenKt.smsTitle(this.title, (m_2) obj, ((Integer) obj2).intValue());
    }
}
