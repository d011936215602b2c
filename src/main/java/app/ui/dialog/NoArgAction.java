package app.ui.dialog;

/**
 * Action whose invocation only forwards to ProgressDialogKt.emptyProgressContent.
 */
public final class NoArgAction implements zi.a_2 {
    @Override
    public final Object b() {
        return ProgressDialogKt.emptyProgressContent();
    }
}
