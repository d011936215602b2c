/*
 * Captures every argument of a settings row: title, modifier, enabled flag, icon, subtitle, two
 * callbacks and two flag words. When invoked with a composer and changed value, it forwards the
 * stored values unchanged, in the same order, to SettingsScreenKt.settingsRowEntry.
 */
package app.daytime;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsGroupContent implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * Holds an ImageVector despite its name. It is passed fourth, between enabled and subtitle.
     */
    public final ImageVector textStyle;
    public final String subtitle;
    public final Function0 onClick;
    public final Function0 onLongClick;
    /**
     * The two flag words from the original call. They are forwarded as they are, separately from
     * the changedArg supplied to invoke.
     */
    public final int changed;
    public final int changed2;

    public SettingsGroupContent(final String title, final Modifier modifier, final boolean enabled, final ImageVector textStyle, final String subtitle, final Function0 onClick, final Function0 onLongClick, final int changed, final int changed2) {
        this.title = title;
        this.modifier = modifier;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(final Object composer, final Object changedArg) {
        // The argument order must match settingsRowEntry's parameter list exactly, since the
        // Function0 and int positions would accept swapped values without a compile error.
        return SettingsScreenKt.settingsRowEntry(title, modifier, enabled, textStyle, subtitle, onClick, onLongClick, changed, changed2, (Composer)composer, (Integer)changedArg);
    }
}
