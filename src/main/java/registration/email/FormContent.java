/*
 * Holds everything showTextAndButton needs except the two call-time arguments: a text, a resource
 * id, the field value with its change callback, the button label with its click callback, and the
 * changed flags. invoke passes these in that fixed order, then the m_2 and the unboxed Integer.
 * The three String values share a type, so reordering them in the constructor or the call would
 * silently swap text, value and buttonText.
 */
package registration.email;

import androidx.compose.runtime.m_2;

import functions.Function0;
import functions.Function1;
import functions.Function2;

public final class FormContent implements Function2 {

    public final String text;

    public final int resourceId;

    public final String value;

    public final Function1 onValueChange;

    public final String buttonText;

    public final Function0 onButtonClick;

    public final int changed;

    public FormContent(String text, int resourceId, String value, Function1 onValueChange, String buttonText, Function0 onButtonClick, int changed) {
        this.text = text;
        this.resourceId = resourceId;
        this.value = value;
        this.onValueChange = onValueChange;
        this.buttonText = buttonText;
        this.onButtonClick = onButtonClick;
        this.changed = changed;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return EmailRegistrationScreenKt.showTextAndButton(this.text, this.resourceId, this.value, this.onValueChange, this.buttonText, this.onButtonClick, this.changed, (m_2) obj, ((Integer) obj2).intValue());
    }
}
