/*
 * Keeps a message string and an int resource id and passes both, with the composer and unboxed
 * changed value, to PartnerRegistrationScreenKt.MessageEntry on each r call.
 */
package app.cellular;

import androidx.compose.runtime.m_2;

import zi.p_2;

public final class StringIntContentLambda implements p_2 {
    public final int resId;
    public final String text;

    public StringIntContentLambda(String text, int resId) {
        this.text = text;
        this.resId = resId;
    }

    @Override
    public final Object r(Object composer, Object changed) {
        return PartnerRegistrationScreenKt.MessageEntry(this.text, this.resId, (m_2) composer, ((Integer) changed).intValue());
    }
}
