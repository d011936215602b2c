/*
 * Captures an enabled flag, a click callback and the original changed flags. On invoke it forwards
 * them, with the composer and the new changed value, to SettingsScreenKt.settingsSwitchRow.
 */
package app.daytime;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleContent implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * The flags from construction, kept separate from the changed value given to invoke.
     */
    public final int changedFlags;

    public ToggleContent(final boolean enabled, final Function0 onClick, final int changedFlags) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        return SettingsScreenKt.settingsSwitchRow(enabled, onClick, changedFlags, (Composer)composer, (Integer)changed);
    }
}
