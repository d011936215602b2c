package app.ui.dialog;

/**
 * Restart lambda for ZaDialog. It keeps the caller's changed rather than the computed flags, so
 * the re-run computes dirty again from that value.
 */
public final class ZaDialogContent implements zi.p_2 {
    public final a2.d_2 $imageVector;
    public final String $title;
    public final String $msg;
    public final zi.a_2 $onClick;
    public final int $changed;

    public ZaDialogContent(a2.d_2 imageVector, String title, String msg, zi.a_2 onClick, int changed) {
        this.$imageVector = imageVector;
        this.$title = title;
        this.$msg = msg;
        this.$onClick = onClick;
        this.$changed = changed;
    }

    @Override
    public final Object r(Object composer, Object changed) {
        return ZaAlertDialogKt.ZaDialogOverload(this.$imageVector, this.$title, this.$msg, this.$onClick, this.$changed, (androidx.compose.runtime.m_2) composer, (Integer) changed);
    }
}
