/*
 * A zero-argument function over a stored one-argument callback. Each invoke returns
 * showDismissEmailDialog applied to that callback.
 */
package registration.email;

import functions.Function0;
import functions.Function1;

public final class ValueProvider implements Function0 {

    public final Function1 callback;

    public ValueProvider(Function1 callback) {
        this.callback = callback;
    }

    @Override // functions.Function0
    public final Object invoke() {
        return EmailRegistrationScreenKt.showDismissEmailDialog(this.callback);
    }
}
