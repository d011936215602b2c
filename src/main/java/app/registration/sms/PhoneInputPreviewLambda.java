/*
 * Stateless adapter: r casts and unboxes its two arguments and returns the result of
 * SmsComposableSingletons.phoneInputPreview.
 */
package app.registration.sms;

import androidx.compose.runtime.m_2;

public final class PhoneInputPreviewLambda implements zi.p_2 {
    @Override
    public final Object r(Object obj, Object obj3) {
        return SmsComposableSingletons.phoneInputPreview((m_2) obj, ((Integer) obj3).intValue());
    }
}
