package ui.topbar;

import app.mainnav.TopBarMenuItem;

/**
 * Casts its argument to TopBarMenuItem; any other type throws ClassCastException.
 */
public final class ZaMenuSelectLambda implements zi.l_2 {
    @Override
    public final Object i(Object menuItem) {
        return MainNavTopBarSingletons.ignoreMenuSelection((TopBarMenuItem) menuItem);
    }
}
