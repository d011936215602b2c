/*
 * A zero-argument function that captures a PermissionAppListViewModel. Each invoke returns
 * whatever EmailRegistrationScreenKt.showTriggerRefresh yields for that view model.
 */
package registration.email;

import functions.Function0;

public final class CallbacksValueProvider implements Function0 {

    public final PermissionAppListViewModel viewModel;

    public CallbacksValueProvider(PermissionAppListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // functions.Function0
    public final Object invoke() {
        return EmailRegistrationScreenKt.showTriggerRefresh(this.viewModel);
    }
}
