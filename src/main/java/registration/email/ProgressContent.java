/*
 * Captures a one-argument callback. Each invoke passes it, with the m_2 and the unboxed Integer,
 * to EmailRegistrationScreenKt.showConfirmEmailButton, so the same callback is reused on every
 * call.
 */
package registration.email;

import androidx.compose.runtime.m_2;

import functions.Function1;
import functions.Function2;

public final class ProgressContent implements Function2 {

    public final Function1 onRegistrationFailedListener;

    public ProgressContent(Function1 onRegistrationFailedListener) {
        this.onRegistrationFailedListener = onRegistrationFailedListener;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return EmailRegistrationScreenKt.showConfirmEmailButton(this.onRegistrationFailedListener, (m_2) obj, ((Integer) obj2).intValue());
    }
}
