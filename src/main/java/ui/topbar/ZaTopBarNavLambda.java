package ui.topbar;

import androidx.compose.runtime.Composer;

import functions.Func0;
import functions.Func1;
import functions.Func2;

/**
 * Slot lambda that passes the captured state and both callbacks, with the slot's composer and
 * changed, to topAppBarSlot. The fields are final, so new values need a new instance.
 */
public final class ZaTopBarNavLambda implements Func2 {
    public final ZaTopBarState $state;
    public final Func0 $onNavigationClick;
    public final Func1 $onMenuSelected;

    public ZaTopBarNavLambda(ZaTopBarState state, Func0 onNavigationClick, Func1 onMenuSelected) {
        this.$state = state;
        this.$onNavigationClick = onNavigationClick;
        this.$onMenuSelected = onMenuSelected;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return MainNavTopBarKt.topAppBarSlot(this.$state, this.$onNavigationClick, this.$onMenuSelected, (Composer) composer, (Integer) changed);
    }
}
