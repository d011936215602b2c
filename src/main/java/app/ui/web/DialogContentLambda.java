/*
 * Two-argument callback that closes over a dialog state, a listener, a content callback and an int
 * of flags, and on each call passes all four, plus the cast composer and Integer, to
 * WebScreenKt.dialogContent.
 */
package app.ui.web;

public final class DialogContentLambda implements zi.p_2 {
    public final ConfirmDialogState owner;
    public final zi.l_2 listener;
    public final zi.a_2 content;
    /**
     * Not interpreted here; it reaches dialogContent unchanged on every call.
     */
    public final int flags;

    public DialogContentLambda(ConfirmDialogState owner, zi.l_2 listener, zi.a_2 content, int flags) {
        this.owner = owner;
        this.listener = listener;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object r(Object arg1, Object arg2) {
        return WebScreenKt.dialogContent(
                owner,
                listener,
                content,
                flags,
                (androidx.compose.runtime.m_2) arg1,
                (Integer) arg2
        );
    }
}
