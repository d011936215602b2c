package app.ui.dialog;
import kotlin.jvm.functions.Function0;

/**
 * onDismissRequest for ZaDialog; invoking it only returns Unit.INSTANCE.
 */
public final class NoOpAction implements Function0 {
    @Override
    public final Object invoke() {
        return ZaAlertDialogKt.noOp();
    }
}
