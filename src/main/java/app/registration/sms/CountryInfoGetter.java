/*
 * A no-argument function object that keeps a selector and, on each invoke, returns
 * SmsRegistrationScreenKt.countryInfoOf applied to it.
 */
package app.registration.sms;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CountryInfoGetter implements Function0 {

    public final Function1 selector;

    public CountryInfoGetter(Function1 selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        return SmsRegistrationScreenKt.countryInfoOf(this.selector);
    }
}
