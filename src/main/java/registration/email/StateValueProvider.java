/*
 * A zero-argument function holding a one-argument callback. Each invoke returns confirmEmailPublic
 * applied to that callback, so it fits where a no-argument action is expected.
 */
package registration.email;

import functions.Function0;
import functions.Function1;

public final class StateValueProvider implements Function0 {

    public final Function1 onRegistrationFailedListener;

    public StateValueProvider(Function1 onRegistrationFailedListener) {
        this.onRegistrationFailedListener = onRegistrationFailedListener;
    }

    @Override // functions.Function0
    public final Object invoke() {
        return EmailRegistrationScreenKt.confirmEmailPublic(this.onRegistrationFailedListener);
    }
}
