/*
 * Holds the ten arguments of a ContentComposables.content call and replays them when r is invoked
 * with two runtime arguments. The fields are set once in the constructor and never change, so
 * every r call on one instance passes the same captured values.
 */
package app.compose.internal;

public final class ContentLambda implements zi.p_2 {
    public final zi.p_2 content;
    public final zi.a_2 factory;
    public final androidx.compose.ui.d_2 modifier;
    public final zi.p_2 placeholder;
    public final zi.p_2 tail;
    public final boolean enabled;
    public final ContentState state;
    public final a0.g0_2 scrollState;
    public final y.l_2 layoutInfo;
    public final int flags;

    /**
     * Keeps the arguments in declaration order; the flags value is stored as an int and forwarded
     * unchanged.
     */
    public ContentLambda(zi.p_2 content,
                         zi.a_2 factory,
                         androidx.compose.ui.d_2 modifier,
                         zi.p_2 placeholder,
                         zi.p_2 tail,
                         boolean enabled,
                         ContentState state,
                         a0.g0_2 scrollState,
                         y.l_2 layoutInfo,
                         int flags) {
        this.content = content;
        this.factory = factory;
        this.modifier = modifier;
        this.placeholder = placeholder;
        this.tail = tail;
        this.enabled = enabled;
        this.state = state;
        this.scrollState = scrollState;
        this.layoutInfo = layoutInfo;
        this.flags = flags;
    }

    /**
     * Appends p1, cast to androidx.compose.runtime.m_2, and p2, cast to Integer, after the
     * captured values; a wrong argument type fails at the cast.
     */
    @Override
    public final Object r(Object p1, Object p2) {
        return ContentComposables.content(content,
                factory,
                modifier,
                placeholder,
                tail,
                enabled,
                state,
                scrollState,
                layoutInfo,
                flags,
                (androidx.compose.runtime.m_2) p1,
                (Integer) p2);
    }
}
