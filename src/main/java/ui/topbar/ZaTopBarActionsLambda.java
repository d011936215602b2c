package ui.topbar;

import androidx.compose.runtime.Composer;

import functions.Func0;
import functions.Func1;
import functions.Func2;

/**
 * Like ZaTopBarNavLambda, but it also keeps the outer call's changed flags. zaTopBarSlot receives
 * those before the slot's own composer and changed.
 */
public final class ZaTopBarActionsLambda implements Func2 {
    public final ZaTopBarState $state;
    public final Func0 $onNavigationClick;
    public final Func1 $onMenuSelected;
    public final int $changed;

    public ZaTopBarActionsLambda(ZaTopBarState state, Func0 onNavigationClick, Func1 onMenuSelected, int changed) {
        this.$state = state;
        this.$onNavigationClick = onNavigationClick;
        this.$onMenuSelected = onMenuSelected;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return MainNavTopBarKt.zaTopBarSlot(this.$state, this.$onNavigationClick, this.$onMenuSelected, this.$changed, (Composer) composer, (Integer) changed);
    }
}
