/*
 * Restart lambda for ZaErrorDialog. It keeps the title, the message, the click callback and the
 * caller's original changed mask. When the recompose scope invokes it, ZaErrorDialogOverload
 * reaches ZaErrorDialogWithChanged, which runs ZaErrorDialog again with bit 0 of that mask set.
 */
package app.ui.dialog;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ErrorDialogContent implements Function2 {
    public final String $title;
    public final String $msg;
    public final Function0 $onClick;
    public final int $changed;

    public ErrorDialogContent(String title, String msg, Function0 onClick, int changed) {
        this.$title = title;
        this.$msg = msg;
        this.$onClick = onClick;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return ZaAlertDialogKt.ZaErrorDialogOverload(this.$title, this.$msg, this.$onClick, this.$changed, (Composer) composer, (Integer) changed);
    }
}
