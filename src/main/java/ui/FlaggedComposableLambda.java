package ui;

import androidx.compose.runtime.m_2;

/**
 * Keeps the changed flags from creation time and passes them, with each call's composer and
 * Integer, to ZaMainThemeWithInt.
 */
public final class FlaggedComposableLambda implements zi.p_2 {
    public final zi.p_2 content;
    public final int changed;

    public FlaggedComposableLambda(zi.p_2 content, int changed) {
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        return ZaThemeKt.ZaMainThemeWithInt(this.content, this.changed, (m_2) obj, ((Integer) obj2).intValue());
    }
}
