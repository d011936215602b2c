/*
 * Stores a text, a one-argument callback and changed flags. On invoke it forwards them, with the
 * m_2 and the unboxed Integer, to showEmailConfirmationDialog; the captured flags are separate
 * from the Integer passed at call time.
 */
package registration.email;

import androidx.compose.runtime.m_2;

import functions.Function1;
import functions.Function2;

public final class TitledContent implements Function2 {

    public final String text;

    public final Function1 callback;

    public final int changed;

    public TitledContent(String text, Function1 callback, int changed) {
        this.text = text;
        this.callback = callback;
        this.changed = changed;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return EmailRegistrationScreenKt.showEmailConfirmationDialog(this.text, this.callback, this.changed, (m_2) obj, ((Integer) obj2).intValue());
    }
}
