/*
 * One-argument callback holding a WebScreenViewModel; each argument is cast to ActivityResult and
 * passed with that model to WebScreenKt.onNemoActivityResult.
 */
package app.ui.web;

import androidx.activity.result.ActivityResult;

public final class NemoActivityResultHandler implements zi.l_2 {
    public final WebScreenViewModel owner;

    public NemoActivityResultHandler(WebScreenViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final Object i(Object arg1) {
        return WebScreenKt.onNemoActivityResult(
                owner,
                (ActivityResult) arg1
        );
    }
}
