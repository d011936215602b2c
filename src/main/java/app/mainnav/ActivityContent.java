/*
 * Captures a view model and an activity so that a no-argument call can forward both to
 * MainNavScreenKt.activityContent and return its result.
 */
package app.mainnav;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class ActivityContent implements Function0 {
    public final MainNavViewModel viewModel;
    public final Activity activity;

    public ActivityContent(MainNavViewModel mainNavViewModel, Activity activity) {
        this.viewModel = mainNavViewModel;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return MainNavScreenKt.activityContent(this.viewModel, this.activity);
    }
}
