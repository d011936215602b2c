/*
 * Restart lambda for the main navigation top bar that captures the NavHostController, five
 * visibility flags, the menu callback and the original changed flags. On invoke it replays them
 * into MainNavTopBarKt.recomposeMainNavTopBar with the composer supplied at that call.
 */
package ui.topbar;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.navigation.NavHostController;

public final class ZaTopBarContentLambda implements Function2 {
    public final NavHostController $controller;
    public final int $changed;
    public final boolean $showIcon;
    public final boolean $showMenu;
    public final boolean $showSettings;
    public final boolean $showShare;
    public final boolean $showText;
    public final Function1 $onMenuSelected;

    /**
     * The booleans come in the order showSettings, showIcon, showText, showMenu, showShare, which
     * is not field order. invoke passes them back in this same order, so a caller that swaps two
     * would still compile yet mix the flags.
     */
    public ZaTopBarContentLambda(NavHostController controller, boolean showSettings, boolean showIcon, boolean showText, boolean showMenu, boolean showShare, Function1 onMenuSelected, int changed) {
        this.$controller = controller;
        this.$showSettings = showSettings;
        this.$showIcon = showIcon;
        this.$showText = showText;
        this.$showMenu = showMenu;
        this.$showShare = showShare;
        this.$onMenuSelected = onMenuSelected;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return MainNavTopBarKt.recomposeMainNavTopBar(this.$controller, this.$showSettings, this.$showIcon, this.$showText, this.$showMenu, this.$showShare, this.$onMenuSelected, this.$changed, (Composer) composer, (Integer) changed);
    }
}
