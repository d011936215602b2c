package ui.topbar;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/*
 * Composable lambdas of MainNavTopBarKt that no class of the package stands for: each hands its
 * captured arguments to the MainNavTopBarKt entry of the same slot.
 */

/** Restarts ZaMainTitle. */
final class ZaMainTitleRestartLambda implements Function2 {
    private final boolean showIcon;
    private final boolean showText;
    private final int changed;

    ZaMainTitleRestartLambda(boolean showIcon, boolean showText, int changed) {
        this.showIcon = showIcon;
        this.showText = showText;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        return MainNavTopBarKt.recomposeZaMainTitle(showIcon, showText, changed, (Composer) composer, (Integer) force);
    }
}

/** Restarts ZaScreenTitle. */
final class ZaScreenTitleRestartLambda implements Function2 {
    private final String title;
    private final int changed;

    ZaScreenTitleRestartLambda(String title, int changed) {
        this.title = title;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        return MainNavTopBarKt.recomposeZaScreenTitle(title, changed, (Composer) composer, (Integer) force);
    }
}

/** The app bar's title slot. */
final class ZaTopBarTitleLambda implements Function2 {
    private final ZaTopBarState state;

    ZaTopBarTitleLambda(ZaTopBarState state) {
        this.state = state;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return MainNavTopBarKt.titleContent(state, (Composer) composer, (Integer) changed);
    }
}

/** The app bar's navigation-icon slot. */
final class ZaTopBarNavigationIconLambda implements Function2 {
    private final ZaTopBarState state;
    private final Function0 onBackClick;

    ZaTopBarNavigationIconLambda(ZaTopBarState state, Function0 onBackClick) {
        this.state = state;
        this.onBackClick = onBackClick;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return MainNavTopBarKt.navigationIconContent(state, onBackClick, (Composer) composer, (Integer) changed);
    }
}

/** The app bar's actions slot. */
final class ZaTopBarMenuSlotLambda implements Function3 {
    private final ZaTopBarState state;
    private final Function1 onMenuSelected;

    ZaTopBarMenuSlotLambda(ZaTopBarState state, Function1 onMenuSelected) {
        this.state = state;
        this.onMenuSelected = onMenuSelected;
    }

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        return MainNavTopBarKt.actionsContent(state, onMenuSelected, (RowScope) rowScope, (Composer) composer, (Integer) changed);
    }
}
