/*
 * One-argument callback holding a WebScreenViewModel; each argument is cast to ActivityResult and
 * passed with that model to WebScreenKt.onSslActivityResult.
 */
package app.ui.web;

import androidx.activity.result.ActivityResult;

public final class SslActivityResultHandler implements zi.l_2 {
    public final WebScreenViewModel owner;

    public SslActivityResultHandler(WebScreenViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final Object i(Object arg1) {
        return WebScreenKt.onSslActivityResult(
                owner,
                (ActivityResult) arg1
        );
    }
}
