package app.ui.dialog;

/** Restarts {@link HideNotificationDialogKt#HideNotificationDialog} with the captured arguments. */
public final class HideNotificationDialogLambda implements zi.p_2 {

    public final zi.a_2 onDismiss;
    public final zi.a_2 onNotificationSettingsClickArg;
    public final int changedFlags;

    /**
     * changedFlags is the caller's original $changed, not the flags computed inside
     * HideNotificationDialog. renderDialogInner sets bit 0 on it before re-entering, so 0 becomes
     * 1.
     */
    public HideNotificationDialogLambda(zi.a_2 onDismiss,
                                        zi.a_2 onNotificationSettingsClickArg,
                                        int changedFlags) {
        this.onDismiss = onDismiss;
        this.onNotificationSettingsClickArg = onNotificationSettingsClickArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object r(Object a, Object b) {
        return HideNotificationDialogKt.renderDialogWithSettings(
                onDismiss,
                onNotificationSettingsClickArg,
                changedFlags,
                (androidx.compose.runtime.m_2) a,
                (Integer) b);
    }
}
