package app.ui.dialog;

import a0.p0_2;

/** Composable content for the Ok button. */
public final class DialogButtonLambda implements zi.q_2 {
    /**
     * Arguments arrive untyped and are cast in order. Unboxing a null third argument fails.
     */
    @Override public final Object f(Object a, Object b, Object c) {
        return ComposableSingletons.renderOkButtonLambda(
                (p0_2) a,
                (androidx.compose.runtime.m_2) b,
                (Integer) c);
    }
}
