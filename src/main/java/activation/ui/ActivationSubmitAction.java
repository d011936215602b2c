/*
 * Zero-argument function pairing an ActivationCallbacks with the ActivationCodeUiState captured at
 * construction. Each invoke passes both to ActivationCodeScreenKt.restoreCodeFromState, so it sees
 * that snapshot, not any later state.
 */
package activation.ui;

import kotlin.jvm.functions.Function0;

public final class ActivationSubmitAction implements Function0 {

    public final ActivationCallbacks callbacks;
    public final ActivationCodeUiState uiState;

    public ActivationSubmitAction(ActivationCallbacks activationCallbacks, ActivationCodeUiState activationCodeUiState) {
        this.callbacks = activationCallbacks;
        this.uiState = activationCodeUiState;
    }

    @Override
    public final Object invoke() {
        return ActivationCodeScreenKt.restoreCodeFromState(this.callbacks, this.uiState);
    }
}
