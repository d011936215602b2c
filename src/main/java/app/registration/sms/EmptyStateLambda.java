/*
 * Stateless zero-argument adapter; b returns whatever SmsRegistrationScreenKt.emptyState returns.
 */
package app.registration.sms;

public final class EmptyStateLambda implements zi.a_2 {
    @Override
    public final Object b() {
        return SmsRegistrationScreenKt.emptyState();
    }
}
