/*
 * The content lambda that HideNotificationDialog hands to Dialog through rememberComposableLambda.
 * A new instance is built on every executed pass and carries the current callback down to
 * renderDialogScaffold.
 */
package app.ui.dialog;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable content of the dialog window; renders the dialog surface
 * through {@link HideNotificationDialogKt#renderDialogScaffoldLambda}.
 */
public final class HideNotificationLambda implements Function2 {

    /**
     * Passed unchanged through the scaffold and surface layers to the filled button in the dialog
     * content.
     */
    public final Function0 onNotificationSettingsClick;

    public HideNotificationLambda(Function0 onNotificationSettingsClick) {
        this.onNotificationSettingsClick = onNotificationSettingsClick;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        return HideNotificationDialogKt.renderDialogScaffoldLambda(
                onNotificationSettingsClick,
                (Composer) a,
                (Integer) b);
    }
}
