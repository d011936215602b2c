/*
 * Binds a label string, a function value and an int; each r call forwards them unchanged, with the
 * cast m_2 and unboxed Integer, to SmsRegistrationScreenKt.phoneNumberContent.
 */
package app.registration.sms;

import androidx.compose.runtime.m_2;

public final class PhoneNumberLambda implements zi.p_2 {
    public final String label;
    public final zi.l_2 content;
    public final int flags;

    public PhoneNumberLambda(String str, zi.l_2 function1, int i) {
        this.label = str;
        this.content = function1;
        this.flags = i;
    }

    @Override
    public final Object r(Object obj, Object obj3) {
        return SmsRegistrationScreenKt.phoneNumberContent(this.label, this.content, this.flags, (m_2) obj, ((Integer) obj3).intValue());
    }
}
