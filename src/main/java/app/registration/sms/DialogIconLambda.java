/*
 * Stateless adapter that forwards the cast m_2 and unboxed Integer to
 * SmsComposableSingletons.dialogIconContent.
 */
package app.registration.sms;

import androidx.compose.runtime.m_2;

public final class DialogIconLambda implements zi.p_2 {
    @Override
    public final Object r(Object obj, Object obj3) {
        return SmsComposableSingletons.dialogIconContent((m_2) obj, ((Integer) obj3).intValue());
    }
}
