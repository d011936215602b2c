/*
 * Function2 casting its arguments to Composer and Integer and returning
 * MainNavTopBarSingletons.TextOnlyPreview for them.
 */
package ui.topbar;

import androidx.compose.runtime.Composer;

public final class ZaTopBarThirdLambda implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object composer, Object changed) {
        return MainNavTopBarSingletons.TextOnlyPreview((Composer) composer, (Integer) changed);
    }
}
