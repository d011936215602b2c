package ui.topbar;

import app.mainnav.MainNavItem;

import functions.Func1;

/**
 * Forwards to ignoreSettingsItem, which throws on a null item and otherwise ignores it.
 */
public final class IgnoreMenuSelection implements Func1 {
    @Override
    public final Object invoke(Object item) {
        return MainNavTopBarSingletons.ignoreSettingsItem((MainNavItem) item);
    }
}
