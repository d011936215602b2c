/*
 * Registered by HideNotificationDialogContent as its restart lambda. Invoking it calls
 * renderDialogContentLambda, which reruns HideNotificationDialogContent with the stored callback
 * and flags.
 */
package app.ui.dialog;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts {@link HideNotificationDialogKt#HideNotificationDialogContent} with the captured arguments. */
public final class HideNotificationDialogContentWrapper implements Function2 {

    public final Function0 onNotificationSettingsClick;
    /**
     * The caller's $changed, not the locally computed flags; bit 0 is ORed into it before the
     * rerun, and the Integer given to invoke is not read downstream.
     */
    public final int changedFlags;

    public HideNotificationDialogContentWrapper(Function0 onNotificationSettingsClick, int changedFlags) {
        this.onNotificationSettingsClick = onNotificationSettingsClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        return HideNotificationDialogKt.renderDialogContentLambda(
                onNotificationSettingsClick,
                changedFlags,
                (Composer) a,
                (Integer) b);
    }
}
