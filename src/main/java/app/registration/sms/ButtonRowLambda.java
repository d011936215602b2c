/*
 * Holds one function value and, on each r call, casts the first argument to m_2, unboxes the
 * second Integer and passes all three to SmsRegistrationScreenKt.buttonRow.
 */
package app.registration.sms;

import androidx.compose.runtime.m_2;

public final class ButtonRowLambda implements zi.p_2 {
    public final zi.l_2 content;

    public ButtonRowLambda(zi.l_2 function1) {
        this.content = function1;
    }

    @Override
    public final Object r(Object obj, Object obj3) {
        return SmsRegistrationScreenKt.buttonRow(this.content, (m_2) obj, ((Integer) obj3).intValue());
    }
}
