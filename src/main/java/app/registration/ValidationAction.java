/*
 * Stateless one-argument callback that hands an m1_2 to
 * MainActivationScreenKt.EventCollector.invokeDismissSnackbar.
 */
package app.registration;

import a5.m1_2;

public final class ValidationAction implements zi.l_2 {
    @Override
    public final Object i(Object p1) {
        return MainActivationScreenKt.EventCollector.invokeDismissSnackbar((m1_2) p1);
    }
}
