/*
 * Restart callback for SubscriptionItem. It holds the arguments of one run along with the caller's
 * original change and default flags, and invoking it re-runs the item through
 * subscriptionItemRestartEntry with the force bit added.
 */
package app.subscription;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public final class SubscriptionItemContent implements Function2 {
    public final Modifier modifier;
    public final String priceText;
    /**
     * The discount text SubscriptionItem settled on: the empty default when the body ran with bit
     * 4 of defaults set, otherwise the text it was given.
     */
    public final String discountText;
    public final boolean selected;
    public final SubscriptionActions actions;
    public final int changed;
    public final int defaults;

    public SubscriptionItemContent(Modifier modifier, String priceText, String discountText, boolean selected, SubscriptionActions actions, int changed, int defaults) {
        this.modifier = modifier;
        this.priceText = priceText;
        this.discountText = discountText;
        this.selected = selected;
        this.actions = actions;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        return SubscriptionChooserKt.subscriptionItemRestartEntry(this.modifier, this.priceText, this.discountText, this.selected, this.actions, this.changed, this.defaults, (Composer) composer, (Integer) force);
    }
}
