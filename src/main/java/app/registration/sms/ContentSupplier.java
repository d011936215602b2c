/*
 * Zero-argument callback that captures an SmsRegistrationActions and, when called, returns
 * SmsRegistrationScreenKt.invokeAction applied to it.
 */
package app.registration.sms;

import lambdas.NoArgFunction;

public final class ContentSupplier implements NoArgFunction {
    public final SmsRegistrationActions content;

    public ContentSupplier(SmsRegistrationActions content) {
        this.content = content;
    }

    @Override
    public final Object call() {
        return SmsRegistrationScreenKt.invokeAction(content);
    }
}
