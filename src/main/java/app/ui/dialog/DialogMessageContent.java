/*
 * Composable lambda for ZaDialog's text slot. It keeps the message string and renders it through
 * messageTextSlot, which delegates to dialogMessageText.
 */
package app.ui.dialog;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class DialogMessageContent implements Function2 {
    public final String $msg;

    public DialogMessageContent(String msg) {
        this.$msg = msg;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return ZaAlertDialogKt.messageTextSlot(this.$msg, (Composer) composer, (Integer) changed);
    }
}
