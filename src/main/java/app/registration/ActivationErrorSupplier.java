/*
 * Keeps one ActivationViewModel; every b() call returns whatever
 * MainActivationScreenKt.invokeActivationAction2 returns for that view model.
 */
package app.registration;

public final class ActivationErrorSupplier implements zi.a_2 {
    public final ActivationViewModel viewModel;

    public ActivationErrorSupplier(ActivationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object b() {
        return MainActivationScreenKt.invokeActivationAction2(this.viewModel);
    }
}
