/*
 * Casts its argument to Void, whose only value is null, and returns
 * SmsRegistrationViewModel.forwardOnSmsRetrieverStarted of it.
 */
package app.registration.sms;

import kotlin.jvm.functions.Function1;

public final class VoidStateMapper implements Function1 {

    @Override
    public final Object invoke(Object result) {
        return SmsRegistrationViewModel.forwardOnSmsRetrieverStarted(((Void)result));
    }
}
