package app.ui.dialog;

/** Restarts {@link HideNotificationDialogKt#HideNotificationDialogContent} with the captured arguments. */
public final class HideNotificationDialogContentWrapper implements zi.p_2 {

    public final zi.a_2 onNotificationSettingsClick;
    public final int changedFlags;

    /**
     * changedFlags is the original $changed of HideNotificationDialogContent.
     * renderDialogContentWrapper ORs in bit 0 before calling it again, so 0 becomes 1.
     */
    public HideNotificationDialogContentWrapper(zi.a_2 onNotificationSettingsClick, int changedFlags) {
        this.onNotificationSettingsClick = onNotificationSettingsClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object r(Object a, Object b) {
        return HideNotificationDialogKt.renderDialogContentLambda(
                onNotificationSettingsClick,
                changedFlags,
                (androidx.compose.runtime.m_2) a,
                (Integer) b);
    }
}
