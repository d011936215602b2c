/*
 * Captures the screen state, the RegistrationForm, an enabled flag and the Activity, so that a
 * two-argument Compose content callback can forward them to
 * MainActivationScreenKt.invokeMainScreenContent.
 */
package app.registration;

import a5.j1_2;

import android.app.Activity;

public final class ActivityFieldContent implements zi.p_2 {
    public final /* synthetic */ j1_2 $state;
    public final /* synthetic */ RegistrationForm $validator;
    public final /* synthetic */ boolean $enabled;
    public final /* synthetic */ Activity $activity;

    public ActivityFieldContent(j1_2 $state, RegistrationForm $validator, boolean $enabled, Activity $activity) {
        this.$state = $state;
        this.$validator = $validator;
        this.$enabled = $enabled;
        this.$activity = $activity;
    }

    @Override
    public final Object r(Object p1, Object p2) {
        // p1 must be a Composer and p2 a non-null Integer, since it is unboxed; any other argument
        // fails here.
        return MainActivationScreenKt.invokeMainScreenContent(this.$state, this.$validator, this.$enabled, this.$activity, (androidx.compose.runtime.Composer) p1, ((Integer) p2).intValue());
    }
}
