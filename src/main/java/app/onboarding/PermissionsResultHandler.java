/*
 * One-argument callback that receives a Permission and forwards it, with the OnBoardingViewModel
 * and the two c.o_2 values captured at construction, to a static function in OnBoardingActivityKt.
 */
package app.onboarding;

import kotlin.jvm.functions.Function1;

// Lambda onBoardingFlow
public final class PermissionsResultHandler implements Function1 {
    public final OnBoardingViewModel stepHolder;
    public final c.o_2 launcherA;
    public final c.o_2 launcherB;

    public PermissionsResultHandler(OnBoardingViewModel stepHolder, c.o_2 launcherA, c.o_2 launcherB) {
        this.stepHolder = stepHolder;
        this.launcherA = launcherA;
        this.launcherB = launcherB;
    }

    @Override
    public final Object invoke(Object p0) {
        return OnBoardingActivityKt.onBoardingFlow$lambda$5$lambda$4(stepHolder, launcherA, launcherB, (Permission) p0);
    }
}
