/*
 * One-argument callback holding a WebScreenViewModel; each argument is cast to ActivityResult and
 * passed with that model to WebScreenKt.onCertActivityResult.
 */
package app.ui.web;

import androidx.activity.result.ActivityResult;

public final class CertActivityResultHandler implements zi.l_2 {
    public final WebScreenViewModel owner;

    public CertActivityResultHandler(WebScreenViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final Object i(Object arg1) {
        return WebScreenKt.onCertActivityResult(
                owner,
                (ActivityResult) arg1
        );
    }
}
