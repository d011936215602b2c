/*
 * Immutable value for one category entry: an optional key, a required title, two int attributes,
 * an optional header icon and a required CategoryItemDetails. Equality, hashing and toString cover
 * all six fields, so two instances built from equal values compare equal and hash alike. Nested
 * values such as DrawableData and CategoryItemDetails take part through their own equals and
 * hashCode.
 */
package categories;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryItemData {
    private final String key;
    private final String title;
    private final int riskLevel;
    private final int stripeColor;
    private final DrawableData headerIcon;
    private final CategoryItemDetails details;

    public CategoryItemData(String key, String title, int riskLevel, int stripeColor, DrawableData headerIcon, CategoryItemDetails details) {
        // Only title and details are null-checked. key and headerIcon may be null, and equals and
        // hashCode accept null for them.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(details, "details");
        this.key = key;
        this.title = title;
        this.riskLevel = riskLevel;
        this.stripeColor = stripeColor;
        this.headerIcon = headerIcon;
        this.details = details;
    }

    public CategoryItemData(String key, String title, int riskLevel, int stripeColor, DrawableData headerIcon, CategoryItemDetails details, int mask, DefaultConstructorMarker constructorMarker) {
        // Mask bit 1 replaces key with null and bit 16 replaces headerIcon with null. The other
        // four values always come from the arguments, and the marker is not read. Example: mask 17
        // (1 + 16) clears both key and headerIcon.
        this((mask & 1) != 0 ? null : key, title, riskLevel, stripeColor, (mask & 16) != 0 ? null : headerIcon, details);
    }

    public final CategoryItemDetails getDetails() {
        return this.details;
    }

    public final DrawableData getHeaderIcon() {
        return this.headerIcon;
    }

    public final String getKey() {
        return this.key;
    }

    public final int getRiskLevel() {
        return this.riskLevel;
    }

    public final int getStripeColor() {
        return this.stripeColor;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CategoryItemData)) {
            return false;
        }
        CategoryItemData that = (CategoryItemData) other;
        return Intrinsics.areEqual(this.key, that.key) && Intrinsics.areEqual(this.title, that.title) && this.riskLevel == that.riskLevel && this.stripeColor == that.stripeColor && Intrinsics.areEqual(this.headerIcon, that.headerIcon) && Intrinsics.areEqual(this.details, that.details);
    }

    public int hashCode() {
        int result;
        String str = this.key;
        // Folds the fields in declaration order with multiplier 31, and a null key adds 0. The
        // trailing * 31 leaves room for the headerIcon hash that is added below.
        int hashCode = ((((((((str == null ? 0 : str.hashCode()) * 31) + this.title.hashCode()) * 31) + Integer.hashCode(this.riskLevel)) * 31) + Integer.hashCode(this.stripeColor)) * 31);
        DrawableData drawableData = this.headerIcon;
        if (drawableData == null) {
            result = 0;
        } else {
            result = drawableData.hashCode();
        }
        return ((hashCode + result) * 31) + this.details.hashCode();
    }

    public String toString() {
        return "CategoryItemData(key=" + this.key + ", title=" + this.title + ", riskLevel=" + this.riskLevel + ", stripeColor=" + this.stripeColor + ", headerIcon=" + this.headerIcon + ", details=" + this.details + ")";
    }
}
