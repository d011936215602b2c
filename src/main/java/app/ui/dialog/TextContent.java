package app.ui.dialog;

/**
 * Slot that hands the captured text to ProgressDialogKt.showProgressContent when run.
 */
public final class TextContent implements zi.p_2 {
    public final String $text;

    public TextContent(String text) {
        this.$text = text;
    }

    @Override
    public final Object r(Object composer, Object changed) {
        return ProgressDialogKt.showProgressContent(this.$text, (androidx.compose.runtime.m_2) composer, (Integer) changed);
    }
}
