package app.ui.dialog;

/**
 * Confirm button slot for ZaDialog; runs confirmButton with the captured onClick.
 */
public final class ConfirmButtonContent implements zi.p_2 {
    public final zi.a_2 $onClick;

    public ConfirmButtonContent(zi.a_2 onClick) {
        this.$onClick = onClick;
    }

    @Override
    public final Object r(Object composer, Object changed) {
        return ZaAlertDialogKt.TextButton(this.$onClick, (androidx.compose.runtime.m_2) composer, (Integer) changed);
    }
}
