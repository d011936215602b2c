/*
 * Stateless adapter: r casts and unboxes its two arguments and returns the result of
 * SmsComposableSingletons.phoneFieldPreview.
 */
package app.registration.sms;

import androidx.compose.runtime.m_2;

public final class PhoneFieldPreviewLambda implements zi.p_2 {
    @Override
    public final Object r(Object obj, Object obj3) {
        return SmsComposableSingletons.phoneFieldPreview((m_2) obj, ((Integer) obj3).intValue());
    }
}
