/*
 * Adapts an ActivationCallbacks to a one-argument function for code edits. Invoke casts its
 * argument to String, so any other type throws ClassCastException, and it returns whatever
 * handleCodeChange returns.
 */
package activation.ui;

import kotlin.jvm.functions.Function1;

public final class ActivationCodeHandler implements Function1 {

    public final ActivationCallbacks callbacks;

    public ActivationCodeHandler(ActivationCallbacks activationCallbacks) {
        this.callbacks = activationCallbacks;
    }

    @Override
    public final Object invoke(Object obj) {
        return ActivationCodeScreenKt.handleCodeChange(this.callbacks, (String) obj);
    }
}
