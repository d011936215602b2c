/*
 * Holds an l_2 handler, an a_2 value and two flag ints, and replays them into
 * PartnerRegistrationScreenKt.ScreenEntry each time r runs.
 */
package app.cellular;

import androidx.compose.runtime.m_2;

import zi.a_2;
import zi.l_2;
import zi.p_2;

public final class FlagsContentLambda implements p_2 {
    public final a_2 content;
    public final int flags;
    public final int flags2;
    public final l_2 onClick;

    public FlagsContentLambda(l_2 onClick, a_2 content, int flags, int flags2) {
        this.onClick = onClick;
        this.content = content;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object r(Object composer, Object changed) {
        // The composer is cast to m_2 and changed is unboxed from Integer, so a wrong type or null
        // fails here.
        return PartnerRegistrationScreenKt.ScreenEntry(this.onClick, this.content, this.flags, this.flags2, (m_2) composer, ((Integer) changed).intValue());
    }
}
