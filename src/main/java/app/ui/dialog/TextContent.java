package app.ui.dialog;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * Slot that hands the captured text to ProgressDialogKt.showProgressContent when run.
 */
public final class TextContent implements Function2 {
    public final String $text;

    public TextContent(String text) {
        this.$text = text;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return ProgressDialogKt.showProgressContent(this.$text, (Composer) composer, (Integer) changed);
    }
}
