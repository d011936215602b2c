/*
 * Captures a title, subtitle, enabled flag, click callback and changed flags at construction. On
 * each invoke it forwards all of them, plus the composer and new changed value, to
 * SettingsScreenKt.settingsRowContent.
 */
package app.daytime;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Flags from the call that built this object, forwarded apart from the changed value given to
     * invoke.
     */
    public final int changedFlags;

    public ItemContent(final String title, final String subtitle, final boolean enabled, final Function0 onClick, final int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        return SettingsScreenKt.settingsRowContent(title, subtitle, enabled, onClick, changedFlags, (Composer)composer, (Integer)changed);
    }
}
