package app.ui.dialog;

/**
 * Restart lambda for ZaErrorDialog that holds its arguments and the caller's changed. A null
 * second argument to r fails when unboxed.
 */
public final class ErrorDialogContent implements zi.p_2 {
    public final String $title;
    public final String $msg;
    public final zi.a_2 $onClick;
    public final int $changed;

    public ErrorDialogContent(String title, String msg, zi.a_2 onClick, int changed) {
        this.$title = title;
        this.$msg = msg;
        this.$onClick = onClick;
        this.$changed = changed;
    }

    @Override
    public final Object r(Object composer, Object changed) {
        return ZaAlertDialogKt.ZaErrorDialogOverload(this.$title, this.$msg, this.$onClick, this.$changed, (androidx.compose.runtime.m_2) composer, (Integer) changed);
    }
}
