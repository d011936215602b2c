/*
 * Captures one boolean and, on each invoke, passes it with the composer and changed flags to
 * SettingsScreenKt.showExtensiveLogStatusDialogBody, returning that result.
 */
package app.daytime;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class BooleanContent implements Function2 {
    public final boolean enabled;

    public BooleanContent(final boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        return SettingsScreenKt.showExtensiveLogStatusDialogBody(enabled, (Composer)composer, (Integer)changed);
    }
}
