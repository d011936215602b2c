/*
 * Function2 casting its arguments to Composer and Integer and returning
 * MainNavTopBarSingletons.BackIconPreview for them.
 */
package ui.topbar;

import androidx.compose.runtime.Composer;

public final class ZaTopBarPreviewLambda implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object composer, Object changed) {
        return MainNavTopBarSingletons.BackIconPreview((Composer) composer, (Integer) changed);
    }
}
