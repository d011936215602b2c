/*
 * No-argument callback that captures a listener and a ConfirmDialogState at construction and, when
 * invoked, returns WebScreenKt.confirmDialogAction called with both.
 */
package app.ui.web;

public final class ConfirmDialogActionLambda implements zi.a_2 {
    public final zi.l_2 listener;
    public final ConfirmDialogState owner;

    public ConfirmDialogActionLambda(zi.l_2 listener, ConfirmDialogState owner) {
        this.listener = listener;
        this.owner = owner;
    }

    @Override
    public final Object b() {
        return WebScreenKt.confirmDialogAction(
                listener,
                owner
        );
    }
}
