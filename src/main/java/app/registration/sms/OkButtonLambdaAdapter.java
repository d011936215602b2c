/*
 * Stateless adapter: f casts its arguments to p0_2, m_2 and Integer and returns the result of
 * SmsComposableSingletons.okButtonContent.
 */
package app.registration.sms;

import a0.p0_2;
import androidx.compose.runtime.m_2;

public final class OkButtonLambdaAdapter implements zi.q_2 {
    @Override
    public final Object f(Object obj, Object obj3, Object obj5) {
        return SmsComposableSingletons.okButtonContent((p0_2) obj, (m_2) obj3, ((Integer) obj5).intValue());
    }
}
