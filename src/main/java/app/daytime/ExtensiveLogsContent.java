/*
 * A stateless function that casts its composer and changed flags and delegates to
 * SettingsScreenSingletons.extensiveLogsItem.
 */
package app.daytime;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ExtensiveLogsContent implements Function2 {
    @Override
    public final Object invoke(final Object composer, final Object changed) {
        return SettingsScreenSingletons.extensiveLogsItem((Composer)composer, (Integer)changed);
    }
}
