/*
 * Stateless function that casts its argument to UrlType and returns
 * SmsRegistrationScreenKt.otpStateFor of it; any other argument type throws ClassCastException.
 */
package app.registration.sms;

import app.locale.UrlType;
import kotlin.jvm.functions.Function1;

public final class OtpStateMapper implements Function1 {

    @Override
    public final Object invoke(Object urlType) {
        return SmsRegistrationScreenKt.otpStateFor(((UrlType)urlType));
    }
}
