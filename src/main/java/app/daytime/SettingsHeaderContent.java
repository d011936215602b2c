/*
 * Captures an ImageVector, a title and a ZaColors value, and on invoke passes them with the
 * composer and changed flags to SettingsScreenKt.settingsRowLabelEntry.
 */
package app.daytime;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function2;

public final class SettingsHeaderContent implements Function2 {
    /**
     * Named modifier but typed ImageVector; passed as the first argument.
     */
    public final ImageVector modifier;
    public final String title;
    public final ui.ZaColors content;

    public SettingsHeaderContent(final ImageVector modifier, final String title, final ui.ZaColors content) {
        this.modifier = modifier;
        this.title = title;
        this.content = content;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        return SettingsScreenKt.settingsRowLabelEntry(modifier, title, content, (Composer)composer, (Integer)changed);
    }
}
