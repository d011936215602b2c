package ui;

import androidx.compose.runtime.m_2;

/**
 * Carries only content; the composer and Integer come from each r() call.
 */
public final class ComposableLambda implements zi.p_2 {
    public final zi.p_2 content;

    public ComposableLambda(zi.p_2 content) {
        this.content = content;
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        return ZaThemeKt.themedContent(this.content, (m_2) obj, ((Integer) obj2).intValue());
    }
}
