/*
 * No-argument click callback holding hasDiscount and the actions. SubscriptionItem remembers one,
 * and invoking it runs selectPlanEntry, which sends the yearly or the monthly product id.
 */
package app.subscription;
import kotlin.jvm.functions.Function0;

public final class SelectPlanAction implements Function0 {
    public final boolean hasDiscount;
    public final SubscriptionActions actions;

    public SelectPlanAction(boolean hasDiscount, SubscriptionActions actions) {
        this.hasDiscount = hasDiscount;
        this.actions = actions;
    }

    @Override
    public final Object invoke() {
        return SubscriptionChooserKt.selectPlanEntry(this.hasDiscount, this.actions);
    }
}
