/*
 * Two-argument callback that keeps a one-argument listener and a ConfirmDialogState, and on each
 * call passes them in that order, with the cast composer and Integer, to
 * WebScreenKt.settingsContent.
 */
package app.ui.web;

public final class SettingsContentLambda implements zi.p_2 {
    public final zi.l_2 listener;
    public final ConfirmDialogState owner;

    public SettingsContentLambda(zi.l_2 listener, ConfirmDialogState owner) {
        this.listener = listener;
        this.owner = owner;
    }

    @Override
    public final Object r(Object arg1, Object arg2) {
        return WebScreenKt.settingsContent(
                this.listener,
                this.owner,
                (androidx.compose.runtime.m_2) arg1,
                (Integer) arg2
        );
    }
}
