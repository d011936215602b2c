/*
 * Implements d of g_2 by handing each exception to
 * SmsRegistrationViewModel.forwardOnSmsRetrieverFailed.
 */
package app.registration.sms;

import nb.g_2;

public final class ErrorListener implements g_2 {

    @Override  // nb.g_2
    public final void d(Exception exception) {
        SmsRegistrationViewModel.forwardOnSmsRetrieverFailed(exception);
    }
}
