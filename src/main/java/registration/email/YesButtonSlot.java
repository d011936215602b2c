package registration.email;

import androidx.compose.runtime.m_2;

import functions.Function3;

import layout.RowScope;

/**
 * Adapter that unpacks the untyped Function3 arguments into the RowScope, composer and int flags
 * for yesButtonContent.
 */
public final class YesButtonSlot implements Function3 {

    @Override // functions.Function3
    public final Object invoke(Object buttonScope, Object composer, Object num) {
        return EmailRegistrationComposables.yesButtonContent((RowScope) buttonScope, (m_2) composer, ((Integer) num).intValue());
    }
}
