/*
 * A stateless Function2 that casts its arguments to Composer and Integer and forwards them to
 * dialogIconContent. It backs the dialog icon lambda that EmailRegistrationComposables builds.
 */
package registration.email;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DialogIconContent implements Function2 {

    @Override // functions.Function2
    public final Object invoke(Object composer, Object num) {
        return EmailRegistrationComposables.dialogIconContent((Composer) composer, ((Integer) num).intValue());
    }
}
