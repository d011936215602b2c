/*
 * Keeps one int and forwards it with the composer and unboxed changed value to
 * PartnerRegistrationScreenKt.WaitingEntry on each r call.
 */
package app.cellular;

import androidx.compose.runtime.m_2;

import zi.p_2;

public final class IntContentLambda implements p_2 {
    public final int value;

    public IntContentLambda(int value) {
        this.value = value;
    }

    @Override
    public final Object r(Object composer, Object changed) {
        return PartnerRegistrationScreenKt.WaitingEntry(this.value, (m_2) composer, ((Integer) changed).intValue());
    }
}
