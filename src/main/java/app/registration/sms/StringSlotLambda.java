package app.registration.sms;

import androidx.compose.runtime.m_2;
import zi.p_2;

/**
 * Takes three arguments. The first is cast to p_2 and the third is unboxed, so a null third
 * throws.
 */
public final class StringSlotLambda implements zi.q_2 {
    public final int slot;
    public final String text;

    public StringSlotLambda(int i, String str) {
        this.slot = i;
        this.text = str;
    }

    @Override
    public final Object f(Object obj, Object obj3, Object obj5) {
        return OtpTextFieldKt.digitRow(this.slot, this.text, (p_2) obj, (m_2) obj3, ((Integer) obj5).intValue());
    }
}
