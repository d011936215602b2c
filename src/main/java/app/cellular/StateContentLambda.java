/*
 * Captures a CellularDataState snapshot with its events, handler and flags, and replays them into
 * PartnerRegistrationScreenKt.PartnerRegContentEntry whenever r runs.
 */
package app.cellular;

import androidx.compose.runtime.m_2;

import zi.l_2;
import zi.p_2;

public final class StateContentLambda implements p_2 {
    public final int flags;
    public final l_2 onClick;
    public final CellularDataState state;
    public final NavigationEvents events;

    public StateContentLambda(CellularDataState state, NavigationEvents events, l_2 onClick, int flags) {
        this.state = state;
        this.events = events;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object r(Object composer, Object changed) {
        // The state is fixed at construction, so a changed state needs a new instance rather than
        // another call on this one.
        return PartnerRegistrationScreenKt.PartnerRegContentEntry(this.state, this.events, this.onClick, this.flags, (m_2) composer, ((Integer) changed).intValue());
    }
}
