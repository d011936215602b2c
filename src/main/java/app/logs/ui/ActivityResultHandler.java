/*
 * Adapts SendLogsScreenKt.onSharedResult to Function1, pairing each incoming activity result with
 * the Activity captured at construction.
 */
package app.logs.ui;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import zi.Function1;

/** Function wrapper for {@link SendLogsScreenKt#onSharedResult}. */
public final class ActivityResultHandler implements Function1 {
    public final Activity activity;

    public ActivityResultHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        // The argument is cast without a check, so anything other than an ActivityResult throws
        // ClassCastException.
        return SendLogsScreenKt.onSharedResult(activity, (ActivityResult) result);
    }
}
