package app.ui.dialog;

/**
 * Restart lambda for ZaAlertDialog. changed and defaults are stored as received, so parameters
 * that were left out are replaced again on the re-run even if the stored fields already hold the
 * substituted values.
 */
public final class AlertDialogContent implements zi.p_2 {
    public final zi.a_2 $onDismissRequest;
    public final zi.p_2 $confirmButton;
    public final androidx.compose.ui.d_2 $modifier;
    public final zi.p_2 $dismissButton;
    public final zi.p_2 $iconSlot;
    public final zi.p_2 $titleSlot;
    public final zi.p_2 $textSlot;
    public final int $$changed;
    public final int $$default;

    public AlertDialogContent(zi.a_2 onDismissRequest, zi.p_2 confirmButton, androidx.compose.ui.d_2 modifier, zi.p_2 dismissButton, zi.p_2 iconSlot, zi.p_2 titleSlot, zi.p_2 textSlot, int changed, int defaults) {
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
    public final Object r(Object composer, Object changed) {
        // Casting the second argument to Integer throws on any other type, and null fails when
        // unboxed.
        return ZaAlertDialogKt.ZaAlertDialogOverload(this.$onDismissRequest, this.$confirmButton, this.$modifier, this.$dismissButton, this.$iconSlot, this.$titleSlot, this.$textSlot, this.$$changed, this.$$default, (androidx.compose.runtime.m_2) composer, (Integer) changed);
    }
}
