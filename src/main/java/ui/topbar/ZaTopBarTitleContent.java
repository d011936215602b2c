/*
 * Function0 for one menu entry: it holds the selection callback, a MainNavItem and a MutableState,
 * and on invoke passes all three to ZaTopBarMenuKt.onMenuItemSelected, returning its result
 * unchanged.
 */
package ui.topbar;

import androidx.compose.runtime.MutableState;

import app.mainnav.MainNavItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ZaTopBarTitleContent implements Function0 {
    public final Function1 onMenuSelected;
    public final MainNavItem destination;
    public final MutableState state;

    public ZaTopBarTitleContent(Function1 onMenuSelected, MainNavItem destination, MutableState state) {
        this.onMenuSelected = onMenuSelected;
        this.destination = destination;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        return ZaTopBarMenuKt.onMenuItemSelected(onMenuSelected, destination, state);
    }
}
