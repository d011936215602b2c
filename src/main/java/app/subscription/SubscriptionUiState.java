/*
 * Value type for the subscription screen. It holds the chosen product id, the monthly and yearly
 * price texts, the discount and trial texts, an optional purchased product id, and a dialog, all
 * in final fields. Every field but purchasedProduct is checked for null in the main constructor
 * and in copy. The mask constructor fills in defaults, copy$default keeps the current values of
 * selected fields, and equals and hashCode use all seven fields, so states with equal fields are
 * interchangeable.
 */
package app.subscription;

import app.di4.StringResources2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionUiState {
    /**
     * SubscriptionChooser compares this with the monthly product id; any other value selects the
     * yearly card.
     */
    private final String chosenProduct;
    private final SubscriptionDialog dialog;
    private final String discountText;
    private final String monthlyPrice;
    /**
     * The only nullable field. It defaults to null and contributes 0 to hashCode.
     */
    private final String purchasedProduct;
    private final String trialCardText;
    private final String yearlyPrice;

    /**
     * Mask 127 (1+2+4+8+16+32+64) sets all seven bits, so every field takes its default: the
     * monthly product id, "--" for both prices and the discount, an empty trial text, no purchased
     * product, and a new Loading dialog.
     */
    public SubscriptionUiState() {
        this((String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (SubscriptionDialog)null, 127, (DefaultConstructorMarker)null);
    }

    public SubscriptionUiState(String chosenProduct, String monthlyPrice, String yearlyPrice, String discountText, String trialCardText, String purchasedProduct, SubscriptionDialog dialog) {
        Intrinsics.checkNotNullParameter(chosenProduct, "chosenProduct");
        Intrinsics.checkNotNullParameter(monthlyPrice, "monthlyPrice");
        Intrinsics.checkNotNullParameter(yearlyPrice, "yearlyPrice");
        Intrinsics.checkNotNullParameter(discountText, "discountText");
        Intrinsics.checkNotNullParameter(trialCardText, "trialCardText");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        this.chosenProduct = chosenProduct;
        this.monthlyPrice = monthlyPrice;
        this.yearlyPrice = yearlyPrice;
        this.discountText = discountText;
        this.trialCardText = trialCardText;
        this.purchasedProduct = purchasedProduct;
        this.dialog = dialog;
    }

    /**
     * Each mask bit, in parameter order, replaces one argument with its default, from bit 1 for
     * chosenProduct to bit 64 for dialog. For example, mask 6 (2|4) sets only the two prices to
     * "--". Arguments whose bit is clear still go through the null checks of the main constructor.
     */
    public SubscriptionUiState(String chosenProduct, String monthlyPrice, String yearlyPrice, String discountText, String trialCardText, String purchasedProduct, SubscriptionDialog dialog, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "mobilesecurity_renew_1m_1907" : chosenProduct,
                (mask & 2) != 0 ? "--" : monthlyPrice,
                (mask & 4) != 0 ? "--" : yearlyPrice,
                (mask & 8) != 0 ? "--" : discountText,
                (mask & 16) != 0 ? "" : trialCardText,
                (mask & 32) != 0 ? null : purchasedProduct,
                (mask & 64) != 0 ? new SubscriptionDialog.Loading(StringResources2.loading) : dialog);
    }

    /**
     * Uses the mask the other way round from the constructor: a set bit keeps this state's field,
     * a clear bit takes the passed value. For example, mask 126 replaces only chosenProduct. With
     * bit 32 clear, passing null clears purchasedProduct.
     */
    public static SubscriptionUiState copy$default(SubscriptionUiState state, String chosenProduct, String monthlyPrice, String yearlyPrice, String discountText, String trialCardText, String purchasedProduct, SubscriptionDialog dialog, int mask, Object marker) {
        if ((mask & 1) != 0) {
            chosenProduct = state.chosenProduct;
        }

        if ((mask & 2) != 0) {
            monthlyPrice = state.monthlyPrice;
        }

        if ((mask & 4) != 0) {
            yearlyPrice = state.yearlyPrice;
        }

        if ((mask & 8) != 0) {
            discountText = state.discountText;
        }

        if ((mask & 16) != 0) {
            trialCardText = state.trialCardText;
        }

        if ((mask & 32) != 0) {
            purchasedProduct = state.purchasedProduct;
        }

        if ((mask & 64) != 0) {
            dialog = state.dialog;
        }

        return state.copy(chosenProduct, monthlyPrice, yearlyPrice, discountText, trialCardText, purchasedProduct, dialog);
    }

    /**
     * Returns a new state and leaves this one as it is; null is rejected for every field but
     * purchasedProduct.
     */
    public final SubscriptionUiState copy(String chosenProduct, String monthlyPrice, String yearlyPrice, String discountText, String trialCardText, String purchasedProduct, SubscriptionDialog dialog) {
        Intrinsics.checkNotNullParameter(chosenProduct, "chosenProduct");
        Intrinsics.checkNotNullParameter(monthlyPrice, "monthlyPrice");
        Intrinsics.checkNotNullParameter(yearlyPrice, "yearlyPrice");
        Intrinsics.checkNotNullParameter(discountText, "discountText");
        Intrinsics.checkNotNullParameter(trialCardText, "trialCardText");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        return new SubscriptionUiState(chosenProduct, monthlyPrice, yearlyPrice, discountText, trialCardText, purchasedProduct, dialog);
    }

    /**
     * Fields are compared one after another and the first difference returns false. Whether
     * dialogs compare equal depends on SubscriptionDialog's own equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SubscriptionUiState)) {
            return false;
        } else {
            SubscriptionUiState that = (SubscriptionUiState)other;
            if (!Intrinsics.areEqual(this.chosenProduct, that.chosenProduct)) {
                return false;
            } else if (!Intrinsics.areEqual(this.monthlyPrice, that.monthlyPrice)) {
                return false;
            } else if (!Intrinsics.areEqual(this.yearlyPrice, that.yearlyPrice)) {
                return false;
            } else if (!Intrinsics.areEqual(this.discountText, that.discountText)) {
                return false;
            } else if (!Intrinsics.areEqual(this.trialCardText, that.trialCardText)) {
                return false;
            } else if (!Intrinsics.areEqual(this.purchasedProduct, that.purchasedProduct)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.dialog, that.dialog);
            }
        }
    }

    public final String getChosenProduct() {
        return this.chosenProduct;
    }

    public final SubscriptionDialog getDialog() {
        return this.dialog;
    }

    public final String getDiscountText() {
        return this.discountText;
    }

    public final String getMonthlyPrice() {
        return this.monthlyPrice;
    }

    public final String getPurchasedProduct() {
        return this.purchasedProduct;
    }

    public final String getTrialCardText() {
        return this.trialCardText;
    }

    public final String getYearlyPrice() {
        return this.yearlyPrice;
    }

    /**
     * Folds the same seven fields as equals using multiplier 31, so equal states give equal
     * hashes. Overflow just wraps.
     */
    @Override
    public int hashCode() {
        int chosenHash = this.chosenProduct.hashCode();
        int monthlyHash = this.monthlyPrice.hashCode();
        int yearlyHash = this.yearlyPrice.hashCode();
        int discountHash = this.discountText.hashCode();
        int trialHash = this.trialCardText.hashCode();
        String purchased = this.purchasedProduct;
        int purchasedHash;
        if (purchased == null) {
            purchasedHash = 0;
        } else {
            purchasedHash = purchased.hashCode();
        }

        return (((((chosenHash * 31 + monthlyHash) * 31 + yearlyHash) * 31 + discountHash) * 31 + trialHash) * 31 + purchasedHash) * 31 + this.dialog.hashCode();
    }

    /**
     * Prints every field in order; a null purchasedProduct appears as null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SubscriptionUiState(chosenProduct=");
        builder.append(this.chosenProduct);
        builder.append(", monthlyPrice=");
        builder.append(this.monthlyPrice);
        builder.append(", yearlyPrice=");
        builder.append(this.yearlyPrice);
        builder.append(", discountText=");
        builder.append(this.discountText);
        builder.append(", trialCardText=");
        builder.append(this.trialCardText);
        builder.append(", purchasedProduct=");
        builder.append(this.purchasedProduct);
        builder.append(", dialog=");
        builder.append(this.dialog);
        builder.append(')');
        return builder.toString();
    }
}
