/*
 * One-argument callback that casts its argument to ActivityResult and passes it, with the captured
 * OnBoardingViewModel, to a static OnBoardingActivityKt function.
 */
package app.onboarding;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.functions.Function1;

// Lambda onBoardingFlow
public final class StepResultHandler implements Function1 {
    public final OnBoardingViewModel stepHolder;

    public StepResultHandler(OnBoardingViewModel stepHolder) {
        this.stepHolder = stepHolder;
    }

    @Override
    public final Object invoke(Object p0) {
        return OnBoardingActivityKt.onBoardingFlow$lambda$3(stepHolder, (ActivityResult) p0);
    }
}
