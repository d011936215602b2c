package ui.topbar;

import app.mainnav.TopBarMenuItem;

/**
 * Casts its argument to TopBarMenuItem and calls ignoreMenuItem; any other type throws
 * ClassCastException.
 */
public final class ZaMenuItemClickLambda implements zi.l_2 {
    @Override
    public final Object i(Object menuItem) {
        return MainNavTopBarSingletons.ignoreMenuItem((TopBarMenuItem) menuItem);
    }
}
