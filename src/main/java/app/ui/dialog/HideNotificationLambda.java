package app.ui.dialog;

/**
 * Composable content of the dialog window; renders the dialog surface
 * through {@link HideNotificationDialogKt#renderDialogScaffoldLambda}.
 */
public final class HideNotificationLambda implements zi.p_2 {

    public final zi.a_2 onNotificationSettingsClick;

    /**
     * Captures only the settings handler. HideNotificationDialog passes the dismiss handler to the
     * window call directly, not through this object.
     */
    public HideNotificationLambda(zi.a_2 onNotificationSettingsClick) {
        this.onNotificationSettingsClick = onNotificationSettingsClick;
    }

    @Override
    public final Object r(Object a, Object b) {
        return HideNotificationDialogKt.renderDialogScaffoldLambda(
                onNotificationSettingsClick,
                (androidx.compose.runtime.m_2) a,
                (Integer) b);
    }
}
