/*
 * Function0 that keeps one NavHostController, fixed at construction, and returns
 * MainNavTopBarKt.onNavigateBack for it when invoked.
 */
package ui.topbar;

import kotlin.jvm.functions.Function0;

import androidx.navigation.NavHostController;

public final class ZaTopBarBackLambda implements Function0 {
    public final NavHostController $controller;

    public ZaTopBarBackLambda(NavHostController controller) {
        this.$controller = controller;
    }

    @Override
    public final Object invoke() {
        return MainNavTopBarKt.onNavigateBack(this.$controller);
    }
}
