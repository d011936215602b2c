package app.ui.dialog;

/** Content of the dialog surface. Wrapped via {@link HideNotificationDialogKt#renderDialogLambda}. */
public final class HideNotificationDialogContentLambda implements zi.p_2 {

    public final zi.a_2 onNotificationSettingsClick;

    /**
     * Built in renderDialogScaffold under key -2099170148. renderDialogSurface uses that same key,
     * so the two must stay equal.
     */
    public HideNotificationDialogContentLambda(zi.a_2 onNotificationSettingsClick) {
        this.onNotificationSettingsClick = onNotificationSettingsClick;
    }

    @Override
    public final Object r(Object a, Object b) {
        return HideNotificationDialogKt.renderDialogLambda(
                onNotificationSettingsClick,
                (androidx.compose.runtime.m_2) a,
                (Integer) b);
    }
}
