/*
 * Function0 whose invoke returns MainNavTopBarSingletons.noOpSettings() and holds no state.
 */
package ui.topbar;

import kotlin.jvm.functions.Function0;

public final class ZaTopBarDefaultSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return MainNavTopBarSingletons.noOpSettings();
    }
}
