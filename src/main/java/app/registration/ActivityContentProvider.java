/*
 * Wraps an Activity in a no-argument callback that passes it to
 * MainActivationScreenKt.invokeFinishActivity and returns that result.
 */
package app.registration;

import android.app.Activity;

public final class ActivityContentProvider implements zi.a_2 {
    public final /* synthetic */ Activity $activity;

    public ActivityContentProvider(Activity $activity) {
        this.$activity = $activity;
    }

    @Override
    public final Object b() {
        return MainActivationScreenKt.invokeFinishActivity(this.$activity);
    }
}
