package ui.topbar;

import functions.Func0;

import navigation.NavigationController;

/**
 * Calls navigateBack with the captured controller each time it is invoked.
 */
public final class ZaTopBarBackLambda implements Func0 {
    public final NavigationController $controller;

    public ZaTopBarBackLambda(NavigationController controller) {
        this.$controller = controller;
    }

    @Override
    public final Object invoke() {
        return MainNavTopBarKt.navigateBack(this.$controller);
    }
}
