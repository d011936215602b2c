/*
 * Function0 whose invoke returns Unit through MainNavTopBarSingletons.noOpDismiss and has no other
 * effect.
 */
package ui.topbar;

import kotlin.jvm.functions.Function0;

public final class NoOpClickAction implements Function0 {
    @Override
    public final Object invoke() {
        return MainNavTopBarSingletons.noOpDismiss();
    }
}
