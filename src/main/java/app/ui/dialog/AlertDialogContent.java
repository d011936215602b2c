/*
 * Restart lambda for ZaAlertDialog. It holds every argument of one call, including the caller's
 * original changed and defaults masks. When the recompose scope invokes it with a composer and an
 * Integer, it forwards everything through ZaAlertDialogOverload to ZaAlertDialogWithChanged, which
 * runs ZaAlertDialog again with bit 0 of changed set.
 */
package app.ui.dialog;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AlertDialogContent implements Function2 {
    public final Function0 $onDismissRequest;
    public final Function2 $confirmButton;
    public final Modifier $modifier;
    public final Function2 $dismissButton;
    public final Function2 $iconSlot;
    public final Function2 $titleSlot;
    public final Function2 $textSlot;
    /**
     * This is the caller's mask, not the computed dirty value. On a re-run, ZaAlertDialog
     * therefore compares again every slot whose bits the caller left empty.
     */
    public final int $$changed;
    public final int $$default;

    public AlertDialogContent(Function0 onDismissRequest, Function2 confirmButton, Modifier modifier, Function2 dismissButton, Function2 iconSlot, Function2 titleSlot, Function2 textSlot, int changed, int defaults) {
        this.$onDismissRequest = onDismissRequest;
        this.$confirmButton = confirmButton;
        this.$modifier = modifier;
        this.$dismissButton = dismissButton;
        this.$iconSlot = iconSlot;
        this.$titleSlot = titleSlot;
        this.$textSlot = textSlot;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return ZaAlertDialogKt.ZaAlertDialogOverload(this.$onDismissRequest, this.$confirmButton, this.$modifier, this.$dismissButton, this.$iconSlot, this.$titleSlot, this.$textSlot, this.$$changed, this.$$default, (Composer) composer, (Integer) changed);
    }
}
