package ui.topbar;

import androidx.compose.runtime.d2_2;

import app.mainnav.TopBarMenuItem;

/**
 * Bound to one menu item: invoking it passes that item, the callback and the state to
 * onItemSelected.
 */
public final class ZaTopBarTitleContent implements zi.a_2 {
    public final zi.l_2 onMenuSelected;
    public final TopBarMenuItem destination;
    public final d2_2 state;

    public ZaTopBarTitleContent(zi.l_2 onMenuSelected, TopBarMenuItem destination, d2_2 state) {
        this.onMenuSelected = onMenuSelected;
        this.destination = destination;
        this.state = state;
    }

    @Override
    public final Object b() {
        return ZaTopBarMenuKt.onItemSelected(onMenuSelected, destination, state);
    }
}
