/*
 * Wraps a WebScreenViewModel as a one-argument callback that casts each argument to ActivityResult
 * and forwards it to WebScreenKt.onVpnActivityResult, returning that call's result.
 */
package app.ui.web;

import androidx.activity.result.ActivityResult;

public final class ActivityResultHandler implements zi.l_2 {
    public final WebScreenViewModel owner;

    public ActivityResultHandler(WebScreenViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final Object i(Object arg1) {
        return WebScreenKt.onVpnActivityResult(
                owner,
                (ActivityResult) arg1
        );
    }
}
