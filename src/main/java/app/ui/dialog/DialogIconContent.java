/*
 * Composable lambda for ZaDialog's icon slot. It keeps the ImageVector and, on each invocation,
 * hands it with the composer and flags to dialogIconSlot, which delegates to dialogIcon.
 */
package app.ui.dialog;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function2;

public final class DialogIconContent implements Function2 {
    public final ImageVector $imageVector;

    public DialogIconContent(ImageVector imageVector) {
        this.$imageVector = imageVector;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return ZaAlertDialogKt.dialogIconSlot(this.$imageVector, (Composer) composer, (Integer) changed);
    }
}
