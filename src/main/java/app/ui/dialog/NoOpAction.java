package app.ui.dialog;

/**
 * onDismissRequest for ZaDialog; invoking it only returns j0_2.a.
 */
public final class NoOpAction implements zi.a_2 {
    @Override
    public final Object b() {
        return ZaAlertDialogKt.noOp();
    }
}
