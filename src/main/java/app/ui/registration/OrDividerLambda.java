package app.ui.registration;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Restart lambda of the "or" divider: reruns showOrDivider with the caller's original flags.
 */
public final class OrDividerLambda implements Function2 {
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public OrDividerLambda(Modifier modifier, int changed, int defaults) {
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        return ZaActivationScreenKt.showOrDivider(this.modifier, this.changed, this.defaults, (Composer) composer, (Integer) force);
    }
}
