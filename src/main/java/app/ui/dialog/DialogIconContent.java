package app.ui.dialog;

/**
 * Icon slot for ZaDialog that passes the captured vector to dialogIcon on each run.
 */
public final class DialogIconContent implements zi.p_2 {
    public final a2.d_2 $imageVector;

    public DialogIconContent(a2.d_2 imageVector) {
        this.$imageVector = imageVector;
    }

    @Override
    public final Object r(Object composer, Object changed) {
        return ZaAlertDialogKt.dialogIconSlot(this.$imageVector, (androidx.compose.runtime.m_2) composer, (Integer) changed);
    }
}
