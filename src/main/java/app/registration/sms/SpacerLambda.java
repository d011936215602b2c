/*
 * Binds a float and two ints; each r call forwards them unchanged, plus the cast m_2 and unboxed
 * Integer, to SmsRegistrationScreenKt.spacer and returns its result.
 */
package app.registration.sms;

import androidx.compose.runtime.m_2;

public final class SpacerLambda implements zi.p_2 {
    public final float spacing;
    public final int changed;
    public final int flags;

    public SpacerLambda(float f, int i, int i2) {
        this.spacing = f;
        this.changed = i;
        this.flags = i2;
    }

    @Override
    public final Object r(Object obj, Object obj3) {
        return SmsRegistrationScreenKt.spacer(this.spacing, this.changed, this.flags, (m_2) obj, ((Integer) obj3).intValue());
    }
}
