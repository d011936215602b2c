/*
 * Registered by HideNotificationStep as its restart lambda; on invoke it calls renderStepWrapper,
 * which reruns the step with the same two string resource ids.
 */
package app.ui.dialog;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Restarts a notification step with its captured string resource ids
 *  via {@link HideNotificationDialogKt#renderStepWrapper}. */
public final class HideNotificationStepLambda implements Function2 {

    public final int titleRes;
    public final int descriptionRes;
    /**
     * The step's incoming $changed; the rerun ORs in bit 0 before passing it through
     * updateChangedFlags.
     */
    public final int changedFlags;

    public HideNotificationStepLambda(int titleRes, int descriptionRes, int changedFlags) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        return HideNotificationDialogKt.renderStepWrapper(
                titleRes,
                descriptionRes,
                changedFlags,
                (Composer) a,
                (Integer) b);
    }
}
