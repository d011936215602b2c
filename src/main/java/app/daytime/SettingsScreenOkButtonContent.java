/*
 * A stateless three-argument function that casts its row scope, composer and changed flags and
 * delegates to SettingsScreenSingletons.settingsScreenOkButton.
 */
package app.daytime;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;

public final class SettingsScreenOkButtonContent implements Function3 {
    @Override
    public final Object invoke(final Object rowScope, final Object composer, final Object changed) {
        return SettingsScreenSingletons.settingsScreenOkButton((RowScope)rowScope, (Composer)composer, (Integer)changed);
    }
}
