/*
 * A stateless Function2 that casts its arguments to Composer and Integer and forwards them to
 * emailAddressContent. It backs the email address lambda that EmailRegistrationComposables builds.
 */
package registration.email;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class EmailAddressContent implements Function2 {

    @Override // functions.Function2
    public final Object invoke(Object composer, Object num) {
        return EmailRegistrationComposables.emailAddressContent((Composer) composer, ((Integer) num).intValue());
    }
}
