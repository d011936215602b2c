/*
 * Restart lambda for ZaTopBar that keeps the state, both handlers and the caller's original
 * changed flags. On invoke it passes them, together with the composer and Integer flags the
 * runtime supplies, to MainNavTopBarKt.recomposeZaTopBar.
 */
package ui.topbar;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ZaTopBarActionsLambda implements Function2 {
    public final ZaTopBarState $state;
    public final Function0 $onNavigationClick;
    public final Function1 $onMenuSelected;
    public final int $changed;

    public ZaTopBarActionsLambda(ZaTopBarState state, Function0 onNavigationClick, Function1 onMenuSelected, int changed) {
        this.$state = state;
        this.$onNavigationClick = onNavigationClick;
        this.$onMenuSelected = onMenuSelected;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return MainNavTopBarKt.recomposeZaTopBar(this.$state, this.$onNavigationClick, this.$onMenuSelected, this.$changed, (Composer) composer, (Integer) changed);
    }
}
