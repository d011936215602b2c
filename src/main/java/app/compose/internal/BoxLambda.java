/*
 * Captures the arguments of one BoxComposables.box call so the call can be made later through the
 * two-argument r method. The constructor stores its twelve values in final fields, and each r call
 * passes them unchanged and in the same order, followed by the two runtime arguments.
 */
package app.compose.internal;

public final class BoxLambda implements zi.p_2 {
    public final zi.a_2 content;
    public final androidx.compose.ui.d_2 modifier;
    public final boolean enabled;
    public final v1.w2_2 textStyle;
    public final BoxColors colors;
    public final BoxShape shape;
    public final u.q_2 border;
    public final a0.g0_2 scrollState;
    public final y.l_2 layoutInfo;
    public final zi.q_2 onClick;
    public final int minWidth;
    public final int minHeight;

    /**
     * Stores each argument as given, with no null or range checks, so a bad value only surfaces
     * when r reaches box.
     */
    public BoxLambda(zi.a_2 content,
                     androidx.compose.ui.d_2 modifier,
                     boolean enabled,
                     v1.w2_2 textStyle,
                     BoxColors colors,
                     BoxShape shape,
                     u.q_2 border,
                     a0.g0_2 scrollState,
                     y.l_2 layoutInfo,
                     zi.q_2 onClick,
                     int minWidth,
                     int minHeight) {
        this.content = content;
        this.modifier = modifier;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.colors = colors;
        this.shape = shape;
        this.border = border;
        this.scrollState = scrollState;
        this.layoutInfo = layoutInfo;
        this.onClick = onClick;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    /**
     * Casts p1 to androidx.compose.runtime.m_2 and p2 to Integer before forwarding, so an argument
     * of another type fails with ClassCastException; the result is whatever box returns.
     */
    @Override
    public final Object r(Object p1, Object p2) {
        return BoxComposables.box(content,
                modifier,
                enabled,
                textStyle,
                colors,
                shape,
                border,
                scrollState,
                layoutInfo,
                onClick,
                minWidth,
                minHeight,
                (androidx.compose.runtime.m_2) p1,
                (Integer) p2);
    }
}
