/*
 * One-argument callback that casts its argument to Boolean and forwards it, with the captured
 * OnBoardingViewModel, to a static OnBoardingActivityKt function.
 */
package app.onboarding;

import kotlin.jvm.functions.Function1;

// Lambda onBoardingFlow
public final class StepEnabledHandler implements Function1 {
    public final OnBoardingViewModel stepHolder;

    public StepEnabledHandler(OnBoardingViewModel stepHolder) {
        this.stepHolder = stepHolder;
    }

    @Override
    public final Object invoke(Object p0) {
        return OnBoardingActivityKt.onBoardingFlow$lambda$6(stepHolder, (Boolean) p0);
    }
}
