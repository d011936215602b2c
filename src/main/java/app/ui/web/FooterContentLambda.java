/*
 * Two-argument callback bound to one ConfirmDialogState; each call passes that state, the cast
 * composer and the Integer to WebScreenKt.footerContent.
 */
package app.ui.web;

public final class FooterContentLambda implements zi.p_2 {
    public final ConfirmDialogState owner;

    public FooterContentLambda(ConfirmDialogState owner) {
        this.owner = owner;
    }

    @Override
    public final Object r(Object arg1, Object arg2) {
        return WebScreenKt.footerContent(
                this.owner,
                (androidx.compose.runtime.m_2) arg1,
                (Integer) arg2
        );
    }
}
