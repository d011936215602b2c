/*
 * Holds a callback and implements a of h_2 by passing both the callback and each received result
 * to SmsRegistrationViewModel.forwardInvokeCallback.
 */
package app.registration.sms;

import kotlin.jvm.functions.Function1;
import nb.h_2;

public final class StateChangeListener implements h_2 {

    public final Function1 callback;

    public StateChangeListener(Function1 callback) {
        this.callback = callback;
    }

    @Override  // nb.h_2
    public final void a(Object result) {
        SmsRegistrationViewModel.forwardInvokeCallback(this.callback, result);
    }
}
