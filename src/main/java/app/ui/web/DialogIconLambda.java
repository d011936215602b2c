/*
 * Stateless two-argument callback that forwards the cast composer and Integer to
 * WebScreenSingletons.dialogIconContent.
 */
package app.ui.web;

public final class DialogIconLambda implements zi.p_2 {

    @Override
    public final Object r(Object arg1, Object arg2) {
        return WebScreenSingletons.dialogIconContent((androidx.compose.runtime.m_2) arg1, (Integer) arg2);
    }
}
