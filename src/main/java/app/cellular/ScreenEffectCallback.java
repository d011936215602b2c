/*
 * Hands each k_2 value it receives, together with the stored NavigationEvents, to
 * PartnerRegistrationScreenKt.onRetryInputEntry; it keeps no state between calls.
 */
package app.cellular;

import x2.k_2;
import x2.l_2;

public final class ScreenEffectCallback implements l_2 {
    public final NavigationEvents events;

    public ScreenEffectCallback(NavigationEvents events) {
        this.events = events;
    }

    @Override
    public final void a(k_2 value) {
        PartnerRegistrationScreenKt.onRetryInputEntry(this.events, value);
    }
}
