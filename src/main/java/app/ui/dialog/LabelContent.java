package app.ui.dialog;

/**
 * Holds a label and a flags value from the caller, both forwarded unchanged to
 * showProgressContentWithFlags.
 */
public final class LabelContent implements zi.p_2 {
    public final String $label;
    public final int $$dirty;

    public LabelContent(String label, int dirty) {
        this.$label = label;
        this.$$dirty = dirty;
    }

    @Override
    public final Object r(Object composer, Object changed) {
        return ProgressDialogKt.showProgressContentWithFlags(this.$label, this.$$dirty, (androidx.compose.runtime.m_2) composer, (Integer) changed);
    }
}
