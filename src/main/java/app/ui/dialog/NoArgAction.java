package app.ui.dialog;
import kotlin.jvm.functions.Function0;

/**
 * Action whose invocation only forwards to ProgressDialogKt.emptyProgressContent.
 */
public final class NoArgAction implements Function0 {
    @Override
    public final Object invoke() {
        return ProgressDialogKt.emptyProgressContent();
    }
}
