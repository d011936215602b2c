/*
 * Binds five values to a later ContentComposables.drawContent call, made through the one-argument
 * i method.
 */
package app.compose.internal;

public final class DrawLambda implements zi.l_2 {
    public final boolean enabled;
    public final s.z0_2 style;
    public final androidx.compose.runtime.d2_2 state;
    public final androidx.compose.runtime.f5_2 startOffset;
    public final androidx.compose.runtime.f5_2 endOffset;
    /**
     * startOffset and endOffset share the type androidx.compose.runtime.f5_2, so swapping them at
     * a call site still compiles but changes what drawContent receives.
     */
    public DrawLambda(boolean enabled,
                      s.z0_2 style,
                      androidx.compose.runtime.d2_2 state,
                      androidx.compose.runtime.f5_2 startOffset,
                      androidx.compose.runtime.f5_2 endOffset) {
        this.enabled = enabled;
        this.style = style;
        this.state = state;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    /**
     * Forwards p1, cast to androidx.compose.ui.graphics.g_2, as the last argument.
     */
    @Override
    public final Object i(Object p1) {
        return ContentComposables.drawContent(enabled,
                style,
                state,
                startOffset,
                endOffset,
                (androidx.compose.ui.graphics.g_2) p1);
    }
}
