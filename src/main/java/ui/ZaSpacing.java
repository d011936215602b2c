/*
 * Holds six dp spacing steps, from extraSmall to huge, as plain floats. The defaults-mask
 * constructor fills omitted steps with 4, 8, 16, 24, 32 and 100 dp. It hands the result to the
 * marker constructor, which forwards to the private one.
 */
package ui;

import androidx.compose.ui.unit.DpKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ZaSpacing {
    private final float extraSmall;
    private final float small;
    private final float medium;
    private final float large;
    private final float extraLarge;
    private final float huge;

    /**
     * Forwards every value unchanged; the marker is ignored.
     */
    public ZaSpacing(float extraSmall, float small, float medium, float large, float extraLarge, float huge, DefaultConstructorMarker marker) {
        this(extraSmall, small, medium, large, extraLarge, huge);
    }

    private ZaSpacing(float extraSmall, float small, float medium, float large, float extraLarge, float huge) {
        this.extraSmall = extraSmall;
        this.small = small;
        this.medium = medium;
        this.large = large;
        this.extraLarge = extraLarge;
        this.huge = huge;
    }

    // each set bit of defaults selects the default dp value for that parameter
    public ZaSpacing(float extraSmall, float small, float medium, float large, float extraLarge, float huge, int defaults, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8, 16 and 32 map in order to the six parameters. For example, defaults = 5
        // sets bits 1 and 4, giving extraSmall = 4.dp and medium = 16.dp while the other four keep
        // the passed values. defaults = 63 ignores every passed value.
        this((defaults & 1) != 0 ? DpKt.getDp(4) : extraSmall, (defaults & 2) != 0 ? DpKt.getDp(8) : small, (defaults & 4) != 0 ? DpKt.getDp(16) : medium,
                (defaults & 8) != 0 ? DpKt.getDp(24) : large, (defaults & 16) != 0 ? DpKt.getDp(32) : extraLarge,
                (defaults & 32) != 0 ? DpKt.getDp(100) : huge, null);
    }

    public final float getMedium() {
        return this.medium;
    }

    public final float getSmall() {
        return this.small;
    }

    public final float getLarge() {
        return this.large;
    }

    public final float getExtraSmall() {
        return this.extraSmall;
    }
}
