package ui.topbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.layout.ColumnScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Carries three flags, the selection callback and the state into ZaDropdownMenuContent. scope must
 * be a ColumnScope and changed an Integer, or the casts throw.
 */
public final class ZaTopBarActionsContent implements Function3 {
    public final boolean showBack;
    public final boolean showTitle;
    public final boolean showActions;
    public final Function1 onMenuSelected;
    public final MutableState state;

    public ZaTopBarActionsContent(boolean showBack, boolean showTitle, boolean showActions, Function1 onMenuSelected,
            MutableState state) {
        this.showBack = showBack;
        this.showTitle = showTitle;
        this.showActions = showActions;
        this.onMenuSelected = onMenuSelected;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return ZaTopBarMenuKt.dropdownMenuContent(showBack, showTitle, showActions, onMenuSelected, state,
                (ColumnScope) scope, (Composer) composer, (Integer) changed);
    }
}
