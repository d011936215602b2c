/*
 * Adapts MainNavTopBarSingletons.IconAndTextPreview to Function2, so it can serve as the block of
 * the iconAndTextLambda composable lambda.
 */
package ui.topbar;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MainNavIconAndTextPreviewLambda implements Function2 {
    @Override
    public final Object invoke(Object composer, Object changed) {
        return MainNavTopBarSingletons.IconAndTextPreview((Composer) composer, (Integer) changed);
    }
}
