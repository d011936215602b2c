/*
 * A no-argument function object holding an f5_2 state and returning
 * SmsRegistrationScreenKt.screenStateOf for it on each invoke.
 */
package app.registration.sms;

import androidx.compose.runtime.f5_2;
import kotlin.jvm.functions.Function0;

public final class ScreenStateGetter implements Function0 {

    public final f5_2 state;

    public ScreenStateGetter(f5_2 state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        return SmsRegistrationScreenKt.screenStateOf(this.state);
    }
}
