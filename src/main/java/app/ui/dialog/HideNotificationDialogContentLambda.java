/*
 * Built by renderDialogScaffold on each executed pass and handed to rememberComposableLambda.
 * Invoking it sends the stored callback, the Composer and the Integer through renderDialogLambda
 * to renderDialogSurface.
 */
package app.ui.dialog;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Content of the dialog surface. Wrapped via {@link HideNotificationDialogKt#renderDialogLambda}. */
public final class HideNotificationDialogContentLambda implements Function2 {

    /**
     * The click handler that HideNotificationDialogContent later wires to its filled button.
     */
    public final Function0 onNotificationSettingsClick;

    public HideNotificationDialogContentLambda(Function0 onNotificationSettingsClick) {
        this.onNotificationSettingsClick = onNotificationSettingsClick;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        return HideNotificationDialogKt.renderDialogLambda(
                onNotificationSettingsClick,
                (Composer) a,
                (Integer) b);
    }
}
