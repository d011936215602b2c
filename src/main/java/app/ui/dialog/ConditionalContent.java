package app.ui.dialog;

/** Restarts the loading screen composition with the captured arguments. */
public final class ConditionalContent implements zi.p_2 {

    public final boolean enabled;
    public final zi.p_2 content;
    public final int flags;

    /**
     * flags is forwarded as the third argument of LoadingScreen, ahead of the composer and its
     * Integer, in the same shape as the other restart wrappers.
     */
    public ConditionalContent(boolean enabled, zi.p_2 content, int flags) {
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object r(Object a, Object b) {
        return LoadingScreenKt.LoadingScreen(
                enabled,
                content,
                flags,
                (androidx.compose.runtime.m_2) a,
                (Integer) b);
    }
}
