/*
 * Binds a view model so that a no-argument call returns MainNavScreenKt.supplyStatus for it.
 */
package app.mainnav;

import kotlin.jvm.functions.Function0;

public final class StatusSupplier implements Function0 {
    public final MainNavViewModel viewModel;

    public StatusSupplier(MainNavViewModel mainNavViewModel) {
        this.viewModel = mainNavViewModel;
    }

    @Override
    public final Object invoke() {
        return MainNavScreenKt.supplyStatus(this.viewModel);
    }
}
