package ui.topbar;

import androidx.compose.runtime.State;

import functions.Func0;

import navigation.NavigationController;

/**
 * Forwards the captured controller and state to shouldShowNavIcon at each invocation, so the
 * result follows the current state rather than the state at construction.
 */
public final class ZaTopBarMenuContentLambda implements Func0 {
    public final NavigationController $controller;
    public final State $state$delegate;

    public ZaTopBarMenuContentLambda(NavigationController controller, State stateDelegate) {
        this.$controller = controller;
        this.$state$delegate = stateDelegate;
    }

    @Override
    public final Object invoke() {
        return MainNavTopBarKt.shouldShowNavIcon(this.$controller, this.$state$delegate);
    }
}
