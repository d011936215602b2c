/*
 * Captures a one-argument callback and passes it on each invoke, with the m_2 and the unboxed
 * Integer, to showEmailDialogDismissButton. Unlike several content wrappers here, it stores no
 * changed flags of its own.
 */
package registration.email;

import androidx.compose.runtime.m_2;

import functions.Function1;
import functions.Function2;

public final class ScreenContentWithState implements Function2 {

    public final Function1 onRegistrationFailedListener;

    public ScreenContentWithState(Function1 onRegistrationFailedListener) {
        this.onRegistrationFailedListener = onRegistrationFailedListener;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return EmailRegistrationScreenKt.showEmailDialogDismissButton(this.onRegistrationFailedListener, (m_2) obj, ((Integer) obj2).intValue());
    }
}
