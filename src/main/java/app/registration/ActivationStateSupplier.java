/*
 * Keeps one ActivationViewModel; every b() call returns whatever
 * MainActivationScreenKt.invokeSmsStep returns for that view model.
 */
package app.registration;

public final class ActivationStateSupplier implements zi.a_2 {
    public final ActivationViewModel viewModel;

    public ActivationStateSupplier(ActivationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object b() {
        return MainActivationScreenKt.invokeSmsStep(this.viewModel);
    }
}
