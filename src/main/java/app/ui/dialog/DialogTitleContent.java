package app.ui.dialog;

/**
 * Title slot for ZaDialog; shows the captured string through dialogTitleText.
 */
public final class DialogTitleContent implements zi.p_2 {
    public final String $title;

    public DialogTitleContent(String title) {
        this.$title = title;
    }

    @Override
    public final Object r(Object composer, Object changed) {
        return ZaAlertDialogKt.titleTextSlot(this.$title, (androidx.compose.runtime.m_2) composer, (Integer) changed);
    }
}
