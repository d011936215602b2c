/*
 * A two-argument function that stores one string and renders it through showEmailDialogText,
 * adding the m_2 and the unboxed Integer supplied at each call.
 */
package registration.email;

import androidx.compose.runtime.m_2;

import functions.Function2;

public final class TitleContent implements Function2 {

    public final String emailAddress;

    public TitleContent(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return EmailRegistrationScreenKt.showEmailDialogText(this.emailAddress, (m_2) obj, ((Integer) obj2).intValue());
    }
}
