package ui.topbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.d2_2;

/**
 * Carries three flags, the selection callback and the state into ZaDropdownMenuContent. scope must
 * be an a0.j_2 and changed an Integer, or the casts throw.
 */
public final class ZaTopBarActionsContent implements zi.q_2 {
    public final boolean showBack;
    public final boolean showTitle;
    public final boolean showActions;
    public final zi.l_2 onMenuSelected;
    public final d2_2 state;

    public ZaTopBarActionsContent(boolean showBack, boolean showTitle, boolean showActions, zi.l_2 onMenuSelected,
            d2_2 state) {
        this.showBack = showBack;
        this.showTitle = showTitle;
        this.showActions = showActions;
        this.onMenuSelected = onMenuSelected;
        this.state = state;
    }

    @Override
    public final Object f(Object scope, Object composer, Object changed) {
        return ZaTopBarMenuKt.ZaDropdownMenuContent(showBack, showTitle, showActions, onMenuSelected, state,
                (a0.j_2) scope, (Composer) composer, (Integer) changed);
    }
}
