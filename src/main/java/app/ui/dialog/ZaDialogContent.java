/*
 * Restart lambda for ZaDialog. It stores the icon, title, message, click callback and the caller's
 * changed mask. When the recompose scope invokes it, ZaDialogOverload reaches ZaDialogWithChanged,
 * which calls ZaDialog again with bit 0 set. Because 1171 includes bit 0, the skip test then
 * always sees changed parameters.
 */
package app.ui.dialog;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ZaDialogContent implements Function2 {
    public final ImageVector $imageVector;
    public final String $title;
    public final String $msg;
    public final Function0 $onClick;
    /**
     * This is the caller's original mask, not ZaDialog's computed dirty value.
     */
    public final int $changed;

    public ZaDialogContent(ImageVector imageVector, String title, String msg, Function0 onClick, int changed) {
        this.$imageVector = imageVector;
        this.$title = title;
        this.$msg = msg;
        this.$onClick = onClick;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return ZaAlertDialogKt.ZaDialogOverload(this.$imageVector, this.$title, this.$msg, this.$onClick, this.$changed, (Composer) composer, (Integer) changed);
    }
}
