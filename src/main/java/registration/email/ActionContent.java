/*
 * Adapts showEmailRegistrationScreenPreview to a two-argument function. The action callback and
 * the changed flags are fixed at construction, and each invoke appends the m_2 it receives and the
 * unboxed Integer.
 */
package registration.email;

import androidx.compose.runtime.m_2;

import functions.Function0;
import functions.Function2;

public final class ActionContent implements Function2 {

    public final Function0 onAction;

    public final int changed;

    public ActionContent(Function0 onAction, int changed) {
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return EmailRegistrationScreenKt.showEmailRegistrationScreenPreview(this.onAction, this.changed, (m_2) obj, ((Integer) obj2).intValue());
    }
}
