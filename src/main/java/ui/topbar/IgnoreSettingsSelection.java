/*
 * Function1 that casts its argument to MainNavItem and passes it to
 * MainNavTopBarSingletons.ignoreSettingsSelection, which rejects null and otherwise does nothing.
 */
package ui.topbar;

import app.mainnav.MainNavItem;

import kotlin.jvm.functions.Function1;

public final class IgnoreSettingsSelection implements Function1 {
    @Override
    public final Object invoke(Object item) {
        return MainNavTopBarSingletons.ignoreSettingsSelection((MainNavItem) item);
    }
}
