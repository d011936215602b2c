/*
 * No-argument callback that calls a static OnBoardingActivity function with the activity captured
 * at construction and returns that function's result unchanged.
 */
package app.onboarding;

import com.velrino.za.ui.onboarding.OnBoardingActivity;

import kotlin.jvm.functions.Function0;

// Lambda onboardingContent
public final class OnBoardingDoneAction implements Function0 {
    public final OnBoardingActivity activity;

    public OnBoardingDoneAction(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return OnBoardingActivity.onboardingContent$lambda$8(activity);
    }
}
