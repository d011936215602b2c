/*
 * Two-argument callback that forwards the captured OnBoardingUiState, handler and action, then the
 * received Composer and int, to a static OnBoardingActivityKt function and returns its result.
 * Unlike StepFooterBinder, it captures no int of its own.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Lambda onBoardingFlow
public final class StepHeaderBinder implements Function2 {
    public final OnBoardingUiState state;
    public final Function1 handler;
    public final Function0 action;

    public StepHeaderBinder(OnBoardingUiState state, Function1 handler, Function0 action) {
        this.state = state;
        this.handler = handler;
        this.action = action;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return OnBoardingActivityKt.onBoardingFlow$lambda$7(state, handler, action, (Composer) p0, ((Integer) p1).intValue());
    }
}
