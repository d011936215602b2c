/*
 * Keeps one ActivationViewModel; every b() call returns whatever
 * MainActivationScreenKt.invokeLicenseStep returns for that view model.
 */
package app.registration;

public final class ActivationEventSupplier implements zi.a_2 {
    public final ActivationViewModel viewModel;

    public ActivationEventSupplier(ActivationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object b() {
        return MainActivationScreenKt.invokeLicenseStep(this.viewModel);
    }
}
