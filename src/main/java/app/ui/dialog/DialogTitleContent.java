/*
 * Composable lambda for ZaDialog's title slot. It keeps the title string and renders it through
 * titleTextSlot, which delegates to dialogTitleText.
 */
package app.ui.dialog;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class DialogTitleContent implements Function2 {
    public final String $title;

    public DialogTitleContent(String title) {
        this.$title = title;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return ZaAlertDialogKt.titleTextSlot(this.$title, (Composer) composer, (Integer) changed);
    }
}
