/*
 * Function0 whose invoke returns Unit through MainNavTopBarSingletons.noOpClick and has no other
 * effect.
 */
package ui.topbar;

import kotlin.jvm.functions.Function0;

public final class NoOpTapAction implements Function0 {
    @Override
    public final Object invoke() {
        return MainNavTopBarSingletons.noOpClick();
    }
}
