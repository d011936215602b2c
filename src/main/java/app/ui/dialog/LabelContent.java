/*
 * Composable lambda that keeps a label and a dirty mask captured when it was built. When invoked,
 * it passes both, with the composer and the Integer flags, to
 * ProgressDialogKt.showProgressContentWithFlags.
 */
package app.ui.dialog;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {
    public final String $label;
    public final int $$dirty;

    public LabelContent(String label, int dirty) {
        this.$label = label;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return ProgressDialogKt.showProgressContentWithFlags(this.$label, this.$$dirty, (Composer) composer, (Integer) changed);
    }
}
