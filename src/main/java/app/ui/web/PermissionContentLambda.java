/*
 * Two-argument callback that stores a no-argument listener and an int of flags, then on each call
 * hands both, with the cast composer and Integer, to WebScreenKt.permissionContent and returns its
 * result.
 */
package app.ui.web;

public final class PermissionContentLambda implements zi.p_2 {
    public final zi.a_2 listener;
    public final int flags;

    public PermissionContentLambda(zi.a_2 arg1, int arg2) {
        this.listener = arg1;
        this.flags = arg2;
    }

    @Override
    public final Object r(Object arg1, Object arg2) {
        return WebScreenKt.permissionContent(
                this.listener,
                this.flags,
                (androidx.compose.runtime.m_2) arg1,
                (Integer) arg2
        );
    }
}
