/*
 * Function2 casting its arguments to Composer and Integer and returning
 * MainNavTopBarSingletons.IconOnlyPreview for them.
 */
package ui.topbar;

import androidx.compose.runtime.Composer;

public final class ZaTopBarSecondaryLambda implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object composer, Object changed) {
        return MainNavTopBarSingletons.IconOnlyPreview((Composer) composer, (Integer) changed);
    }
}
