/*
 * Captures a j1_2 navController and a view model so that a no-argument call forwards both, in that
 * order, to MainNavScreenKt.supplyCounter and returns its result.
 */
package app.mainnav;

import a5.j1_2;

import kotlin.jvm.functions.Function0;

public final class CounterSupplier implements Function0 {
    public final j1_2 navController;
    public final MainNavViewModel viewModel;

    public CounterSupplier(j1_2 navController, MainNavViewModel mainNavViewModel) {
        this.navController = navController;
        this.viewModel = mainNavViewModel;
    }

    @Override
    public final Object invoke() {
        return MainNavScreenKt.supplyCounter(this.navController, this.viewModel);
    }
}
