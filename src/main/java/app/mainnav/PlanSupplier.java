/*
 * Binds a view model so that a no-argument call returns MainNavScreenKt.supplyPlan for it.
 */
package app.mainnav;

import kotlin.jvm.functions.Function0;

public final class PlanSupplier implements Function0 {
    public final MainNavViewModel viewModel;

    public PlanSupplier(MainNavViewModel mainNavViewModel) {
        this.viewModel = mainNavViewModel;
    }

    @Override
    public final Object invoke() {
        return MainNavScreenKt.supplyPlan(this.viewModel);
    }
}
