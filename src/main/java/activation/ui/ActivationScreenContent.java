/*
 * Captures the arguments of one ActivationCodeScreenDefault call so it can be run again later with
 * a Composer. Invoke passes the stored code, functions and both flag words through unchanged.
 */
package activation.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActivationScreenContent implements Function2 {

    public final String code;

    public final Function1 onCodeChanged;

    public final Function0 onSubmit;

    public final int changed;

    public final int defaultFlags;

    public ActivationScreenContent(String code, Function1 onCodeChanged, Function0 onSubmit, int changed, int defaultFlags) {
        this.code = code;
        this.onCodeChanged = onCodeChanged;
        this.onSubmit = onSubmit;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Integer and forwarded, and the result of
        // ActivationCodeScreenDefault is returned as is; a non-Integer argument throws
        // ClassCastException.
        return ActivationCodeScreenKt.ActivationCodeScreenDefault(
                this.code,
                this.onCodeChanged,
                this.onSubmit,
                this.changed,
                this.defaultFlags,
                (Composer) obj,
                (Integer) obj2);
    }
}
