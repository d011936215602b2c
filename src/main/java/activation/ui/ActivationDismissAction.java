/*
 * Zero-argument function holding an ActivationCallbacks; each invoke calls
 * ActivationCodeScreenKt.requestLicense with it and returns that call's result.
 */
package activation.ui;

import kotlin.jvm.functions.Function0;

public final class ActivationDismissAction implements Function0 {

    public final ActivationCallbacks callbacks;

    public ActivationDismissAction(ActivationCallbacks activationCallbacks) {
        this.callbacks = activationCallbacks;
    }

    @Override
    public final Object invoke() {
        return ActivationCodeScreenKt.requestLicense(this.callbacks);
    }
}
