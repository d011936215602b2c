/*
 * Describes an image either by an Integer resource id or by a Drawable that is already loaded, and
 * both may be null. Equality and hashing use both fields, and the Drawable is compared through its
 * own equals.
 */
package categories;

import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DrawableData {
    private final Integer drawableRes;
    private final Drawable drawable;

    public DrawableData(Integer num, Drawable drawable) {
        this.drawableRes = num;
        this.drawable = drawable;
    }

    public DrawableData(Integer num, Drawable drawable, int i, DefaultConstructorMarker constructorMarker) {
        // Mask bit 1 nulls the resource id and bit 2 nulls the drawable. Mask 3 yields an instance
        // with neither, and DrawableImage draws nothing for it.
        this((i & 1) != 0 ? null : num, (i & 2) != 0 ? null : drawable);
    }

    public final Drawable getDrawable() {
        return this.drawable;
    }

    public final Integer getDrawableRes() {
        return this.drawableRes;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DrawableData)) {
            return false;
        }
        DrawableData that = (DrawableData) other;
        return Intrinsics.areEqual(this.drawableRes, that.drawableRes) && Intrinsics.areEqual(this.drawable, that.drawable);
    }

    public int hashCode() {
        int drawableResHash;
        int drawableHash = 0;
        Integer drawableRes = this.drawableRes;
        if (drawableRes == null) {
            drawableResHash = 0;
        } else {
            drawableResHash = drawableRes.hashCode();
        }
        // The result is the resource hash times 31 plus the drawable hash, with null counting as
        // 0. Example: resource id 5 with no drawable hashes to 155.
        int result = drawableResHash * 31;
        Drawable drawable = this.drawable;
        if (drawable != null) {
            drawableHash = drawable.hashCode();
        }
        return result + drawableHash;
    }

    public String toString() {
        return "DrawableData(drawableRes=" + this.drawableRes + ", drawable=" + this.drawable + ")";
    }
}
