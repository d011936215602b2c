package app.ui.dialog;

/**
 * Message slot for ZaDialog; shows the captured string through dialogMessageText.
 */
public final class DialogMessageContent implements zi.p_2 {
    public final String $msg;

    public DialogMessageContent(String msg) {
        this.$msg = msg;
    }

    @Override
    public final Object r(Object composer, Object changed) {
        return ZaAlertDialogKt.messageTextSlot(this.$msg, (androidx.compose.runtime.m_2) composer, (Integer) changed);
    }
}
