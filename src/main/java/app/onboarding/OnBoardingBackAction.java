/*
 * One-argument callback that casts its argument to h0_2 and passes it, with the activity captured
 * at construction, to OnBoardingActivity's static back-press function.
 */
package app.onboarding;

import b.h0_2;

import com.velrino.za.ui.onboarding.OnBoardingActivity;

import kotlin.jvm.functions.Function1;

// Lambda onBackPressed
public final class OnBoardingBackAction implements Function1 {
    public final OnBoardingActivity activity;

    public OnBoardingBackAction(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0) {
        return OnBoardingActivity.onBackPressed$lambda$0(activity, (h0_2) p0);
    }
}
