/*
 * Card-body callback holding one card's discount flag, colors and texts; on invoke it forwards
 * them, with the column scope, composer and change flags, to subscriptionCardContentEntry.
 */
package app.subscription;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;

public final class SubscriptionCardContent implements Function3 {
    /**
     * Decides both whether the discount text is drawn and whether the period label reads yearly or
     * monthly.
     */
    public final boolean hasDiscount;
    public final long borderColor;
    public final String discountText;
    public final long labelColor;
    public final String priceText;

    public SubscriptionCardContent(boolean hasDiscount, long borderColor, String discountText, long labelColor, String priceText) {
        this.hasDiscount = hasDiscount;
        this.borderColor = borderColor;
        this.discountText = discountText;
        this.labelColor = labelColor;
        this.priceText = priceText;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return SubscriptionChooserKt.subscriptionCardContentEntry(this.hasDiscount, this.borderColor, this.discountText, this.labelColor, this.priceText, (ColumnScope) obj, (Composer) obj2, (Integer) obj3);
    }
}
