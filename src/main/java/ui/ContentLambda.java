package ui;

import androidx.compose.runtime.m_2;

/**
 * Forwards the captured colors and content, with the composer and Integer from each r() call, to
 * themedSurface.
 */
public final class ContentLambda implements zi.p_2 {
    public final ZaColors colors;
    public final zi.p_2 content;

    public ContentLambda(ZaColors colors, zi.p_2 content) {
        this.colors = colors;
        this.content = content;
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        return ZaThemeKt.themedSurface(this.colors, this.content, (m_2) obj, ((Integer) obj2).intValue());
    }
}
