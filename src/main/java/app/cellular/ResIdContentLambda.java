/*
 * Keeps one int resource id and forwards it with the composer and unboxed changed value to
 * PartnerRegistrationScreenKt.HeaderEntry on each r call.
 */
package app.cellular;

import androidx.compose.runtime.m_2;

import zi.p_2;

public final class ResIdContentLambda implements p_2 {
    public final int resId;

    public ResIdContentLambda(int resId) {
        this.resId = resId;
    }

    @Override
    public final Object r(Object composer, Object changed) {
        return PartnerRegistrationScreenKt.HeaderEntry(this.resId, (m_2) composer, ((Integer) changed).intValue());
    }
}
