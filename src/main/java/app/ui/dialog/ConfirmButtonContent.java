/*
 * Composable lambda for ZaDialog's confirm slot. It keeps the click callback and, when invoked,
 * goes through ZaAlertDialogKt.TextButton, which forwards to confirmButton.
 */
package app.ui.dialog;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfirmButtonContent implements Function2 {
    public final Function0 $onClick;

    public ConfirmButtonContent(Function0 onClick) {
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return ZaAlertDialogKt.TextButton(this.$onClick, (Composer) composer, (Integer) changed);
    }
}
