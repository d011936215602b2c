/*
 * Stateless function that casts its argument to UrlType and returns
 * SmsRegistrationScreenKt.stateFor of it.
 */
package app.registration.sms;

import app.locale.UrlType;
import kotlin.jvm.functions.Function1;

public final class StateMapper implements Function1 {

    @Override
    public final Object invoke(Object urlType) {
        return SmsRegistrationScreenKt.stateFor(((UrlType)urlType));
    }
}
