/*
 * A stateless zero-argument function; each invoke returns
 * EmailRegistrationScreenKt.showEmptyAction().
 */
package registration.email;

import functions.Function0;

public final class EmptyValueProvider implements Function0 {

    @Override // functions.Function0
    public final Object invoke() {
        return EmailRegistrationScreenKt.showEmptyAction();
    }
}
