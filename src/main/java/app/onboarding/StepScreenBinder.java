/*
 * Three-argument callback that forwards the captured OnBoardingUiState, handler and action to a
 * static OnBoardingActivityKt function. They are followed by its own three arguments: the first
 * cast to a0.g0_2, then a Composer, then an Integer unboxed to int.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

// Lambda onBoardingFlow
public final class StepScreenBinder implements Function3 {
    public final OnBoardingUiState state;
    public final Function1 handler;
    public final Function0 action;

    public StepScreenBinder(OnBoardingUiState state, Function1 handler, Function0 action) {
        this.state = state;
        this.handler = handler;
        this.action = action;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        return OnBoardingActivityKt.onBoardingFlow$lambda$11(state, handler, action, (a0.g0_2) p0, (Composer) p1, ((Integer) p2).intValue());
    }
}
