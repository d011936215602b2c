/*
 * Function2 that holds a ZaTopBarState and both handlers and, on each call, forwards them to
 * MainNavTopBarKt.surfaceContent with the composer and Integer flags of that call. Unlike
 * ZaTopBarActionsLambda it stores no changed flags, so its flags come only from invoke.
 */
package ui.topbar;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ZaTopBarNavLambda implements Function2 {
    public final ZaTopBarState $state;
    public final Function0 $onNavigationClick;
    public final Function1 $onMenuSelected;

    public ZaTopBarNavLambda(ZaTopBarState state, Function0 onNavigationClick, Function1 onMenuSelected) {
        this.$state = state;
        this.$onNavigationClick = onNavigationClick;
        this.$onMenuSelected = onMenuSelected;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return MainNavTopBarKt.surfaceContent(this.$state, this.$onNavigationClick, this.$onMenuSelected, (Composer) composer, (Integer) changed);
    }
}
