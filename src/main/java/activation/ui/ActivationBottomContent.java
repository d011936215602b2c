/*
 * Captures the arguments of one ActivationCodeScreenKt.ActivationCodeContent call so the Compose
 * runtime can run it again later with a new Composer. Each invoke replays the stored state,
 * callbacks and functions unchanged and returns Unit.
 */
package activation.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActivationBottomContent implements Function2 {

    public final ActivationCodeUiState uiState;
    public final ActivationCallbacks callbacks;
    public final Function1 onCodeChanged;
    public final Function0 onSubmit;
    /**
     * Flag bitmask captured at construction; it is stored unmodified and adjusted only inside
     * invoke.
     */
    public final int changed;

    public ActivationBottomContent(
            ActivationCodeUiState activationCodeUiState,
            ActivationCallbacks activationCallbacks,
            Function1 function1,
            Function0 function0,
            int i) {
        this.uiState = activationCodeUiState;
        this.callbacks = activationCallbacks;
        this.onCodeChanged = function1;
        this.onSubmit = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ActivationCodeScreenKt.ActivationCodeContent(
                uiState,
                callbacks,
                onCodeChanged,
                onSubmit,
                (Composer) obj,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
