/*
 * Keeps one ActivationViewModel; every b() call returns whatever
 * MainActivationScreenKt.invokePartnerStep returns for that view model.
 */
package app.registration;

public final class ActivationTitleSupplier implements zi.a_2 {
    public final ActivationViewModel viewModel;

    public ActivationTitleSupplier(ActivationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object b() {
        return MainActivationScreenKt.invokePartnerStep(this.viewModel);
    }
}
