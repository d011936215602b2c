/*
 * Registered by HideNotificationDialog as its restart lambda. Invoking it with a Composer and an
 * Integer calls renderDialogWithSettings, which reruns HideNotificationDialog with both stored
 * callbacks.
 */
package app.ui.dialog;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts {@link HideNotificationDialogKt#HideNotificationDialog} with the captured arguments. */
public final class HideNotificationDialogLambda implements Function2 {

    public final Function0 onDismiss;
    public final Function0 onNotificationSettingsClickArg;
    /**
     * The caller's $changed, not the locally computed value. The Integer passed to invoke arrives
     * downstream as $dirty and is never read, so these flags with bit 0 ORed in are what the rerun
     * receives.
     */
    public final int changedFlags;

    public HideNotificationDialogLambda(Function0 onDismiss,
                                        Function0 onNotificationSettingsClickArg,
                                        int changedFlags) {
        this.onDismiss = onDismiss;
        this.onNotificationSettingsClickArg = onNotificationSettingsClickArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        return HideNotificationDialogKt.renderDialogWithSettings(
                onDismiss,
                onNotificationSettingsClickArg,
                changedFlags,
                (Composer) a,
                (Integer) b);
    }
}
