package app.ui.dialog;

/** Composable content for the subscribe error dialog (the
 *  {@code ZaErrorDialog}-based branch). */
public final class SubscribeDialogLambda implements zi.p_2 {
    /**
     * Arguments are cast in order. The Integer is unboxed, so a null second argument fails.
     */
    @Override public final Object r(Object a, Object b) {
        return ComposableSingletons.renderSubscribeDialogLambda(
                (androidx.compose.runtime.m_2) a,
                (Integer) b);
    }
}
