/*
 * Function0 whose invoke returns Unit through MainNavTopBarSingletons.noOpLongAction and has no
 * other effect.
 */
package ui.topbar;

import kotlin.jvm.functions.Function0;

public final class NoOpLongAction implements Function0 {
    @Override
    public final Object invoke() {
        return MainNavTopBarSingletons.noOpLongAction();
    }
}
