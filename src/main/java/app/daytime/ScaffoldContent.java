/*
 * Captures a ScaffoldState, title, subtitle, back and action callbacks, and the original changed
 * flags. On invoke it forwards them, with the composer and the new changed value, to
 * SettingsItemsKt.settingsScaffold.
 */
package app.daytime;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScaffoldContent implements Function2 {
    public final ScaffoldState scaffoldState;
    public final String title;
    public final String subtitle;
    public final Function0 onBack;
    public final Function0 onAction;
    /**
     * The caller's flags from construction, kept apart from the changed value that invoke
     * receives.
     */
    public final int changedFlags;

    public ScaffoldContent(final ScaffoldState scaffoldState, final String title, final String subtitle, final Function0 onBack, final Function0 onAction, final int changedFlags) {
        this.scaffoldState = scaffoldState;
        this.title = title;
        this.subtitle = subtitle;
        this.onBack = onBack;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        return SettingsItemsKt.settingsScaffold(scaffoldState, title, subtitle, onBack, onAction, changedFlags, (Composer)composer, (Integer)changed);
    }
}
