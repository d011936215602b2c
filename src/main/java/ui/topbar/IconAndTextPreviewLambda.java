/*
 * Adapts ZaTopBarMenuSingletons.MoreOptionsPreview to Function2 by casting the composer and
 * unboxing the Integer flags, so it can back the more-options composable lambda.
 */
package ui.topbar;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class IconAndTextPreviewLambda implements Function2 {
    @Override
    public final Object invoke(Object composer, Object changed) {
        return ZaTopBarMenuSingletons.MoreOptionsPreview((Composer) composer, (Integer) changed);
    }
}
