/*
 * Two-argument callback holding a no-argument listener; it forwards the listener, composer and
 * Integer to WebScreenKt.listenerContent and returns its result.
 */
package app.ui.web;

public final class ListenerContentLambda implements zi.p_2 {
    public final zi.a_2 listener;

    public ListenerContentLambda(zi.a_2 listener) {
        this.listener = listener;
    }

    @Override
    public final Object r(Object arg1, Object arg2) {
        return WebScreenKt.listenerContent(
                this.listener,
                (androidx.compose.runtime.m_2) arg1,
                (Integer) arg2
        );
    }
}
