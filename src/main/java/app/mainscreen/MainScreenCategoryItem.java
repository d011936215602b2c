/*
 * Immutable value pairing a Category2 with a color resource id and an optional subtitle. equals,
 * hashCode and toString are value-based over all three fields.
 */
package app.mainscreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MainScreenCategoryItem {
    private final int colorRes;
    private final String subtitle;
    private final Category2 type;

    public MainScreenCategoryItem(Category2 type, int colorRes, String subtitle) {
        this.type = type;
        this.colorRes = colorRes;
        this.subtitle = subtitle;
    }

    // Bit 4 of the mask means the subtitle was left at its default (null).
    public MainScreenCategoryItem(Category2 type, int colorRes, String subtitle, int defaultsMask, DefaultConstructorMarker marker) {
        // The marker argument is ignored, and no bit of defaultsMask other than 4 is read.
        this(type, colorRes, (defaultsMask & 4) != 0 ? null : subtitle);
    }

    public final int getColorRes() {
        return this.colorRes;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final Category2 getType() {
        return this.type;
    }


    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof MainScreenCategoryItem)) {
            return false;
        }

        MainScreenCategoryItem mainScreenCategoryItem = (MainScreenCategoryItem) obj;
        // type is compared by reference, so items match only when they hold the same Category2
        // instance. The subtitle check below treats two null subtitles as equal.
        if (this.type != mainScreenCategoryItem.type) {
            return false;
        }

        if (this.colorRes != mainScreenCategoryItem.colorRes) {
            return false;
        }

        if (!Intrinsics.areEqual(this.subtitle, mainScreenCategoryItem.subtitle)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        int i;
        // A null type throws here, while a null subtitle hashes as 0. For example, with a type
        // hash of h, colorRes 5 and no subtitle, the result is (h*31 + 5)*31.
        int hashCode = ((this.type.hashCode() * 31) + Integer.hashCode(this.colorRes)) * 31;
        String str = this.subtitle;
        if (str == null) {
            i = 0;
        } else {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "MainScreenCategoryItem(type=" + this.type + ", colorRes=" + this.colorRes + ", subtitle=" + this.subtitle + ")";
    }
}
