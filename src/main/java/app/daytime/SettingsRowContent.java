/*
 * Captures a section title, its inner three-argument content and the original changed flags. On
 * invoke it forwards them with the composer and the new changed value to
 * SettingsScreenKt.settingsSectionEntry.
 */
package app.daytime;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SettingsRowContent implements Function2 {
    public final String title;
    /**
     * The section body, passed on as it is without being called here.
     */
    public final Function3 content;
    public final int changedFlags;

    public SettingsRowContent(final String title, final Function3 content, final int changedFlags) {
        this.title = title;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        return SettingsScreenKt.settingsSectionEntry(title, content, changedFlags, (Composer)composer, (Integer)changed);
    }
}
