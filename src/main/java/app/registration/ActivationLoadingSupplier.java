/*
 * Keeps one ActivationViewModel; every b() call returns whatever
 * MainActivationScreenKt.invokeActivationAction1 returns for that view model.
 */
package app.registration;

public final class ActivationLoadingSupplier implements zi.a_2 {
    public final ActivationViewModel viewModel;

    public ActivationLoadingSupplier(ActivationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object b() {
        return MainActivationScreenKt.invokeActivationAction1(this.viewModel);
    }
}
