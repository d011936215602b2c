/*
 * Captures button text, an a_2 click value and flags, and replays them into
 * PartnerRegistrationScreenKt.ActionButtonEntry each time r runs with a composer.
 */
package app.cellular;

import androidx.compose.runtime.m_2;

import zi.a_2;
import zi.p_2;

public final class TextContentLambda implements p_2 {
    public final int flags;
    public final a_2 onClick;
    public final String text;

    public TextContentLambda(String text, a_2 onClick, int flags) {
        this.text = text;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object r(Object composer, Object changed) {
        // changed is unboxed from Integer here, so null throws before the entry is called.
        return PartnerRegistrationScreenKt.ActionButtonEntry(this.text, this.onClick, this.flags, (m_2) composer, ((Integer) changed).intValue());
    }
}
