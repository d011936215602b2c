/*
 * Function0 that keeps a NavHostController and a State, both fixed at construction, and returns
 * MainNavTopBarKt.canGoBack for that pair when invoked.
 */
package ui.topbar;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

import androidx.navigation.NavHostController;

public final class ZaTopBarMenuContentLambda implements Function0 {
    public final NavHostController $controller;
    public final State $state$delegate;

    public ZaTopBarMenuContentLambda(NavHostController controller, State stateDelegate) {
        this.$controller = controller;
        this.$state$delegate = stateDelegate;
    }

    @Override
    public final Object invoke() {
        return MainNavTopBarKt.canGoBack(this.$controller, this.$state$delegate);
    }
}
