/*
 * Function2 holding three flags, a selection callback and a stored int; on invoke it hands them,
 * with the given composer and changed value, to ZaTopBarMenuKt.restartZaTopBarMenu and returns its
 * result.
 */
package ui.topbar;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ZaTopBarContent implements Function2 {
    public final boolean showNavIcon;
    public final boolean showTitle;
    public final boolean showActions;
    public final Function1 onMenuSelected;
    public final int flags;

    public ZaTopBarContent(boolean showNavIcon, boolean showTitle, boolean showActions, Function1 onMenuSelected,
            int flags) {
        this.showNavIcon = showNavIcon;
        this.showTitle = showTitle;
        this.showActions = showActions;
        this.onMenuSelected = onMenuSelected;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The casts throw ClassCastException unless composer is a Composer and changed an Integer.
        return ZaTopBarMenuKt.restartZaTopBarMenu(showNavIcon, showTitle, showActions, onMenuSelected, flags,
                (Composer) composer, (Integer) changed);
    }
}
