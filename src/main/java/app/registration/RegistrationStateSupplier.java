/*
 * Keeps one ActivationViewModel; each b() call returns whatever
 * MainActivationScreenKt.invokeStepOne returns for that view model.
 */
package app.registration;

public final class RegistrationStateSupplier implements zi.a_2 {
    public final ActivationViewModel viewModel;

    public RegistrationStateSupplier(ActivationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object b() {
        return MainActivationScreenKt.invokeStepOne(this.viewModel);
    }
}
