/*
 * Captures NavigationEvents, an l_2 handler and flags, and replays them into
 * PartnerRegistrationScreenKt.ConsentEntry each time r runs with a composer.
 */
package app.cellular;

import androidx.compose.runtime.m_2;

import zi.l_2;
import zi.p_2;

public final class ScreenLambda implements p_2 {
    public final int flags;
    public final l_2 onEvent;
    public final NavigationEvents state;

    public ScreenLambda(NavigationEvents state, l_2 onEvent, int flags) {
        this.state = state;
        this.onEvent = onEvent;
        this.flags = flags;
    }

    @Override
    public final Object r(Object composer, Object changed) {
        // The changed argument must be a boxed Integer; a null or other type throws before
        // ConsentEntry is reached.
        return PartnerRegistrationScreenKt.ConsentEntry(this.state, this.onEvent, this.flags, (m_2) composer, ((Integer) changed).intValue());
    }
}
