/*
 * A stateless Function3 that casts its arguments to RowScope, Composer and Integer and forwards
 * them to noButtonContent. EmailRegistrationComposables wraps it as the No button lambda at class
 * load.
 */
package registration.email;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.RowScope;

public final class NoButtonSlot implements Function3 {

    @Override // functions.Function3
    public final Object invoke(Object buttonScope, Object composer, Object num) {
        return EmailRegistrationComposables.noButtonContent((RowScope) buttonScope, (Composer) composer, ((Integer) num).intValue());
    }
}
