/*
 * Restart lambda that StatusIcon registers with its restart scope. It stores the icon, modifier,
 * changed flags and defaults from that pass.
 */
package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public final class StatusIconLambda implements Function2 {
    public final int icon;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public StatusIconLambda(int icon, Modifier modifier, int changed, int defaults) {
        this.icon = icon;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object ignoredFlags) {
        // Reruns StatusIcon through statusIconWrapper. The second argument is unboxed but not used
        // by statusIconWithFlags.
        return StatusIconKt.statusIconWrapper(this.icon, this.modifier, this.changed, this.defaults, (Composer) composer, ((Integer) ignoredFlags).intValue());
    }
}
