/*
 * Keeps one function value and hands it, with the cast m_2 and unboxed Integer from each r call,
 * to SmsRegistrationScreenKt.screenContent.
 */
package app.registration.sms;

import androidx.compose.runtime.m_2;

public final class ScreenContentLambda implements zi.p_2 {
    public final zi.l_2 contentBuilder;

    public ScreenContentLambda(zi.l_2 function1) {
        this.contentBuilder = function1;
    }

    @Override
    public final Object r(Object obj, Object obj3) {
        return SmsRegistrationScreenKt.screenContent(this.contentBuilder, (m_2) obj, ((Integer) obj3).intValue());
    }
}
