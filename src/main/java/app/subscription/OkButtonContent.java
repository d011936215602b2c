/*
 * Three-argument callback that casts its arguments and returns
 * SubscriptionComposables.buttonContentEntry's result for them.
 */
package app.subscription;

import a0.p0_2;

public final class OkButtonContent implements zi.q_2 {
    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        return SubscriptionComposables.buttonContentEntry((p0_2) obj, (androidx.compose.runtime.m_2) obj2, (Integer) obj3);
    }
}
