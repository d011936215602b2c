package app.ui.dialog;

/** Composable content that forwards the captured scope to
 *  {@code LoadingScreenKt.animatedLoadingIndicator}. */
public final class DialogStyleLambda implements zi.q_2 {

    public final a0.f_2 style;

    public DialogStyleLambda(a0.f_2 style) {
        this.style = style;
    }

    /**
     * The captured style goes first, then the three arguments cast in order. The Integer is
     * unboxed, so null fails.
     */
    @Override
    public final Object f(Object a, Object b, Object c) {
        return LoadingScreenKt.animatedLoadingIndicator(
                style,
                (r.e_2) a,
                (androidx.compose.runtime.m_2) b,
                (Integer) c);
    }
}
