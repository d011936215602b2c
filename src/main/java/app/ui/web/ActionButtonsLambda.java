/*
 * Adapts a three-argument callback to WebScreenKt.actionButtonsContent, passing along the stored
 * ConfirmDialogState and casting the other three arguments to the scope, composer and Integer
 * types it expects.
 */
package app.ui.web;

import a0.p0_2;

public final class ActionButtonsLambda implements zi.q_2 {
    public final ConfirmDialogState owner;

    public ActionButtonsLambda(ConfirmDialogState owner) {
        this.owner = owner;
    }

    @Override
    public final Object f(Object arg1, Object arg2, Object arg3) {
        return WebScreenKt.actionButtonsContent(
                owner,
                (p0_2) arg1,
                (androidx.compose.runtime.m_2) arg2,
                (Integer) arg3
        );
    }
}
