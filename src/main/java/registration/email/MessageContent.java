/*
 * A two-argument function that renders one fixed string through showRegTextFieldLabel, together
 * with the m_2 and the unboxed Integer it receives.
 */
package registration.email;

import androidx.compose.runtime.m_2;

import functions.Function2;

public final class MessageContent implements Function2 {

    public final String text;

    public MessageContent(String text) {
        this.text = text;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return EmailRegistrationScreenKt.showRegTextFieldLabel(this.text, (m_2) obj, ((Integer) obj2).intValue());
    }
}
