/*
 * Restart callback for SubscriptionChooser. It keeps the state, the actions, the modifier and the
 * caller's original flags, and when the composer re-runs the scope it passes them back through
 * subscriptionChooserRestartEntry, which adds the force bit. Because defaults is kept, an omitted
 * modifier is replaced with Modifier.Companion again on every restart.
 */
package app.subscription;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public final class SubscriptionChooserContent implements Function2 {
    public final SubscriptionUiState state;
    public final SubscriptionActions actions;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public SubscriptionChooserContent(SubscriptionUiState state, SubscriptionActions actions, Modifier modifier, int changed, int defaults) {
        this.state = state;
        this.actions = actions;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        return SubscriptionChooserKt.subscriptionChooserRestartEntry(this.state, this.actions, this.modifier, this.changed, this.defaults, (Composer) composer, (Integer) force);
    }
}
