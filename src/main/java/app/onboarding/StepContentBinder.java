/*
 * Two-argument callback that passes the captured Function0 and int, then the received Composer and
 * int, to a static function in OnBoardingActivityKt and returns its result.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Lambda onBoardingFlow
public final class StepContentBinder implements Function2 {
    public final Function0 handler;
    public final int step;

    public StepContentBinder(Function0 handler, int step) {
        this.handler = handler;
        this.step = step;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return OnBoardingActivityKt.onBoardingFlow$lambda$9(handler, step, (Composer) p0, ((Integer) p1).intValue());
    }
}
