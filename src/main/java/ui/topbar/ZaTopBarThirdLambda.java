package ui.topbar;

import androidx.compose.runtime.Composer;

/**
 * Two-argument adapter that casts its arguments and calls TextOnlyPreview.
 */
public final class ZaTopBarThirdLambda implements zi.p_2 {
    @Override
    public final Object r(Object composer, Object changed) {
        return MainNavTopBarSingletons.TextOnlyPreview((Composer) composer, (Integer) changed);
    }
}
