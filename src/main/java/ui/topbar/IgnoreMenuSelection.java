/*
 * Function1 that casts its argument to MainNavItem and passes it to
 * MainNavTopBarSingletons.ignoreSettingsItem, which only rejects null.
 */
package ui.topbar;

import app.mainnav.MainNavItem;

import kotlin.jvm.functions.Function1;

public final class IgnoreMenuSelection implements Function1 {
    @Override
    public final Object invoke(Object item) {
        return MainNavTopBarSingletons.ignoreSettingsItem((MainNavItem) item);
    }
}
