/*
 * Function1 that casts its argument to MainNavItem and returns
 * MainNavTopBarSingletons.ignoreMenuItem for it.
 */
package ui.topbar;

import app.mainnav.MainNavItem;
import kotlin.jvm.functions.Function1;

public final class ZaMenuItemClickLambda implements Function1 {
    @Override
    public final Object invoke(Object menuItem) {
        return MainNavTopBarSingletons.ignoreMenuItem((MainNavItem) menuItem);
    }
}
