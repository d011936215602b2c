/*
 * Injects an OnBoardingActivity by assigning the given LaunchRouter to its activityNavigator
 * field; nothing else is set.
 */
package app.onboarding;

import app.di4.LaunchRouter;

import com.velrino.za.ui.onboarding.OnBoardingActivity;

// Binder OnBoardingActivity
public final class OnBoardingActivityBinder {

    public static void setUiState(OnBoardingActivity instance, LaunchRouter activityNavigator) {
        instance.activityNavigator = activityNavigator;
    }
}
