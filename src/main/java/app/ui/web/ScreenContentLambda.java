/*
 * Two-argument callback bound to one ConfirmDialogState that forwards it, with the cast composer
 * and Integer, to WebScreenKt.screenContent.
 */
package app.ui.web;

public final class ScreenContentLambda implements zi.p_2 {
    public final ConfirmDialogState owner;

    public ScreenContentLambda(ConfirmDialogState owner) {
        this.owner = owner;
    }

    @Override
    public final Object r(Object arg1, Object arg2) {
        return WebScreenKt.screenContent(
                owner,
                (androidx.compose.runtime.m_2) arg1,
                (Integer) arg2
        );
    }
}
