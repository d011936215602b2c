/*
 * Adapts MainNavTopBarSingletons.SettingsPreview to Function2, so it can serve as the block of the
 * settingsLambda composable lambda.
 */
package ui.topbar;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MainNavSettingsPreviewLambda implements Function2 {
    @Override
    public final Object invoke(Object composer, Object changed) {
        return MainNavTopBarSingletons.SettingsPreview((Composer) composer, (Integer) changed);
    }
}
