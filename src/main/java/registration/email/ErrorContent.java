/*
 * Captures the five leading arguments of showRegTextField: label, resource id, current value,
 * change callback and changed flags. On invoke it appends the m_2 and the unboxed Integer, so the
 * text field can be passed around as a two-argument function.
 */
package registration.email;

import androidx.compose.runtime.m_2;

import functions.Function1;
import functions.Function2;

public final class ErrorContent implements Function2 {

    public final String label;

    public final int resourceId;

    public final String value;

    public final Function1 onValueChange;

    public final int changed;

    public ErrorContent(String label, int resourceId, String value, Function1 onValueChange, int changed) {
        this.label = label;
        this.resourceId = resourceId;
        this.value = value;
        this.onValueChange = onValueChange;
        this.changed = changed;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return EmailRegistrationScreenKt.showRegTextField(this.label, this.resourceId, this.value, this.onValueChange, this.changed, (m_2) obj, ((Integer) obj2).intValue());
    }
}
