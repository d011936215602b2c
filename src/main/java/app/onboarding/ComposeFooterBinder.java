/*
 * Two-argument callback that forwards a Composer and an int, with the activity captured at
 * construction, to a second static OnBoardingActivity function.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;

import com.velrino.za.ui.onboarding.OnBoardingActivity;

import kotlin.jvm.functions.Function2;

// Lambda
public final class ComposeFooterBinder implements Function2 {
    public final OnBoardingActivity activity;

    public ComposeFooterBinder(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return OnBoardingActivity.onCreate$lambda$3$lambda$2(activity, (Composer) p0, ((Integer) p1).intValue());
    }
}
