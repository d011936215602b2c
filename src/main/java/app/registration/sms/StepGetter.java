/*
 * A no-argument function object that keeps a view model and, on each invoke, returns
 * SmsRegistrationScreenKt.stepOf for it.
 */
package app.registration.sms;

import kotlin.jvm.functions.Function0;

public final class StepGetter implements Function0 {

    public final SmsRegistrationViewModel viewModel;

    public StepGetter(SmsRegistrationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        return SmsRegistrationScreenKt.stepOf(this.viewModel);
    }
}
