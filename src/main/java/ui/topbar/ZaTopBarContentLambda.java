package ui.topbar;

import androidx.compose.runtime.Composer;

import functions.Func1;
import functions.Func2;

import navigation.NavigationController;

/**
 * Captures the top-bar arguments and the outer changed flags, then passes them with the slot's own
 * composer and changed to mainNavTopBarSlot. The arguments go in constructor order, not in field
 * declaration order.
 */
public final class ZaTopBarContentLambda implements Func2 {
    public final NavigationController $controller;
    public final int $changed;
    public final boolean $showIcon;
    public final boolean $showMenu;
    public final boolean $showSettings;
    public final boolean $showShare;
    public final boolean $showText;
    public final Func1 $onMenuSelected;

    public ZaTopBarContentLambda(NavigationController controller, boolean showSettings, boolean showIcon, boolean showText, boolean showMenu, boolean showShare, Func1 onMenuSelected, int changed) {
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
        return MainNavTopBarKt.mainNavTopBarSlot(this.$controller, this.$showSettings, this.$showIcon, this.$showText, this.$showMenu, this.$showShare, this.$onMenuSelected, this.$changed, (Composer) composer, (Integer) changed);
    }
}
