/*
 * Stateless adapter that forwards the cast m_2 and unboxed Integer to
 * SmsComposableSingletons.titlePreview.
 */
package app.registration.sms;

import androidx.compose.runtime.m_2;

public final class TitleLambda implements zi.p_2 {
    @Override
    public final Object r(Object obj, Object obj3) {
        return SmsComposableSingletons.titlePreview((m_2) obj, ((Integer) obj3).intValue());
    }
}
