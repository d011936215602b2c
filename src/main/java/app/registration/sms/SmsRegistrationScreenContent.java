/*
 * Two-argument function that re-calls SmsRegistrationScreenKt.SmsRegistrationScreen with the
 * captured handler, action, changed and defaults, passing its own arguments on as the composer and
 * force.
 */
package app.registration.sms;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SmsRegistrationScreenContent implements Function2 {

    public final Function1 handler;
    public final Function0 action;
    public final int changed;
    public final int defaults;

    public SmsRegistrationScreenContent(Function1 handler, Function0 action, int changed, int defaults) {
        this.handler = handler;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // The first argument is cast to m_2 and the second unboxed as Integer; other types throw
        // ClassCastException.
        return SmsRegistrationScreenKt.SmsRegistrationScreen(this.handler, this.action, this.changed, this.defaults, ((androidx.compose.runtime.m_2)composer), ((Integer)force));
    }
}
