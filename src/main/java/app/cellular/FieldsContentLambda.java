/*
 * Stores the arguments for a deferred call to PartnerRegistrationScreenKt.TryAgainEntry and
 * replays them whenever r runs, so id, title, body, events and flags stay fixed across runs.
 */
package app.cellular;

import androidx.compose.runtime.m_2;

import zi.p_2;

public final class FieldsContentLambda implements p_2 {
    public final String body;
    public final NavigationEvents events;
    public final int flags;
    public final int id;
    public final String title;

    public FieldsContentLambda(int id, String title, String body, NavigationEvents events, int flags) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.events = events;
        this.flags = flags;
    }

    @Override
    public final Object r(Object composer, Object changed) {
        // Only the composer and changed value vary per call; changed must be a boxed Integer, and
        // a null throws on unboxing.
        return PartnerRegistrationScreenKt.TryAgainEntry(this.id, this.title, this.body, this.events, this.flags, (m_2) composer, ((Integer) changed).intValue());
    }
}
