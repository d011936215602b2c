/*
 * Captures a view model and a navController. Each call casts its single argument to g1_2 and
 * passes all three to MainNavScreenKt.buildNavGraph, returning its result; an argument of another
 * type throws ClassCastException.
 */
package app.mainnav;

import a5.g1_2;
import a5.j1_2;

import kotlin.jvm.functions.Function1;

public final class ItemContent implements Function1 {
    public final MainNavViewModel viewModel;
    public final j1_2 navController;

    public ItemContent(MainNavViewModel mainNavViewModel, j1_2 navController) {
        this.viewModel = mainNavViewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj) {
        return MainNavScreenKt.buildNavGraph(this.viewModel, this.navController, (g1_2) obj);
    }
}
