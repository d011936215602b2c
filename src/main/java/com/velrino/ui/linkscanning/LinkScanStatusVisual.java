/*
 * A value holder for one optional Integer icon resource. Equality, hash code and text form are all
 * derived from that single field.
 */
package com.velrino.ui.linkscanning;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LinkScanStatusVisual {
    private final Integer iconRes;

    public LinkScanStatusVisual(Integer iconRes) {
        this.iconRes = iconRes;
    }

    /**
     * A defaults constructor: when bit 0 of i is set, num is ignored and iconRes becomes null. For
     * example, i=1 gives null, and i=0 keeps num.
     */
    public LinkScanStatusVisual(Integer num, int i, DefaultConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? null : num);
    }

    public final Integer getIconRes() {
        return this.iconRes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinkScanStatusVisual)) {
            return false;
        }
        LinkScanStatusVisual other2 = (LinkScanStatusVisual) other;
        return Intrinsics.areEqual(this.iconRes, other2.iconRes);
    }

    @Override
    public int hashCode() {
        Integer num = this.iconRes;
        // A null icon hashes to 0. This agrees with equals, which treats two null icons as equal.
        if (num == null) {
            return 0;
        }
        return num.hashCode();
    }

    @Override
    public String toString() {
        return "LinkScanStatusVisual(iconRes=" + this.iconRes + ")";
    }
}
