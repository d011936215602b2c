/*
 * Groups the ten palette values that differ between light and dark mode. ZaThemeKt builds one
 * instance per mode with buildLightModeColors and buildDarkModeColors and keeps each in a lazy.
 * getZaColors copies the chosen set's values into a ZaColors. On the way, outlinedButtonStroke and
 * tooltipBackground are replaced by resource colors when they equal 16. The class is
 * package-private, so only code in package ui can create or read it.
 */
package ui;

import java.util.List;

import v1.l1_2;
import androidx.compose.ui.graphics.Color;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

final class ZaModeColors {
    private final long cardBorder;
    private final long iconTint;
    private final long onSurface;
    private final long outline;
    private final long outlinedButtonPressedBackground;
    private final long outlinedButtonStroke;
    private final List<Color> statusHalo;
    private final long subText;
    private final long surface;
    private final long tooltipBackground;

    /**
     * Both builders call this constructor with a null marker. It forwards everything unchanged to
     * the private constructor.
     */
    public ZaModeColors(long surface, long onSurface, long cardBorder, long outline, long subText, long iconTint, List statusHalo, long tooltipBackground, long outlinedButtonStroke, long outlinedButtonPressedBackground, DefaultConstructorMarker marker) {
        this(surface, onSurface, cardBorder, outline, subText, iconTint, statusHalo, tooltipBackground, outlinedButtonStroke, outlinedButtonPressedBackground);
    }

    private ZaModeColors(long surface, long onSurface, long cardBorder, long outline, long subText, long iconTint, List<Color> statusHalo, long tooltipBackground, long outlinedButtonStroke, long outlinedButtonPressedBackground) {
        // statusHalo is the only reference-typed argument and so the only one checked. A null list
        // throws before any field is set.
        Intrinsics.checkNotNullParameter(statusHalo, "statusHalo");
        this.surface = surface;
        this.onSurface = onSurface;
        this.cardBorder = cardBorder;
        this.outline = outline;
        this.subText = subText;
        this.iconTint = iconTint;
        // Kept by reference, so every ZaColors built from this set shares this same list.
        this.statusHalo = statusHalo;
        this.tooltipBackground = tooltipBackground;
        this.outlinedButtonStroke = outlinedButtonStroke;
        this.outlinedButtonPressedBackground = outlinedButtonPressedBackground;
    }

    public final long getSurface() {
        return this.surface;
    }

    public final long getOnSurface() {
        return this.onSurface;
    }

    public final long getCardBorder() {
        return this.cardBorder;
    }

    public final long getOutline() {
        return this.outline;
    }

    public final long getSubText() {
        return this.subText;
    }

    public final long getIconTint() {
        return this.iconTint;
    }

    public final List<Color> getStatusHalo() {
        return this.statusHalo;
    }

    public final long getTooltipBackground() {
        return this.tooltipBackground;
    }

    public final long getOutlinedButtonStroke() {
        return this.outlinedButtonStroke;
    }

    public final long getOutlinedButtonPressedBackground() {
        return this.outlinedButtonPressedBackground;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZaModeColors)) {
            return false;
        }
        ZaModeColors zaModeColors = (ZaModeColors) obj;
        // Checks fields in constructor order and stops at the first mismatch. statusHalo is
        // compared element by element through List.equals, so order matters.
        if (!l1_2.n(this.surface, zaModeColors.surface) || !l1_2.n(this.onSurface, zaModeColors.onSurface) || !l1_2.n(this.cardBorder, zaModeColors.cardBorder) || !l1_2.n(this.outline, zaModeColors.outline) || !l1_2.n(this.subText, zaModeColors.subText) || !l1_2.n(this.iconTint, zaModeColors.iconTint) || !Intrinsics.areEqual(this.statusHalo, zaModeColors.statusHalo) || !l1_2.n(this.tooltipBackground, zaModeColors.tooltipBackground) || !l1_2.n(this.outlinedButtonStroke, zaModeColors.outlinedButtonStroke)) {
            return false;
        }
        // Once every other field has passed, this last field decides the result.
        if (l1_2.n(this.outlinedButtonPressedBackground, zaModeColors.outlinedButtonPressedBackground)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the same ten fields as equals with a multiplier of 31, starting from surface.
        // Overflow wraps.
        return (((((((((((((((((l1_2.t(this.surface) * 31) + l1_2.t(this.onSurface)) * 31) + l1_2.t(this.cardBorder)) * 31) + l1_2.t(this.outline)) * 31) + l1_2.t(this.subText)) * 31) + l1_2.t(this.iconTint)) * 31) + this.statusHalo.hashCode()) * 31) + l1_2.t(this.tooltipBackground)) * 31) + l1_2.t(this.outlinedButtonStroke)) * 31) + l1_2.t(this.outlinedButtonPressedBackground);
    }

    @Override
    public String toString() {
        // Each color goes through l1_2.u, and the list prints through its own toString.
        String surface = l1_2.u(this.surface);
        String onSurface = l1_2.u(this.onSurface);
        String cardBorder = l1_2.u(this.cardBorder);
        String outline = l1_2.u(this.outline);
        String subText = l1_2.u(this.subText);
        String iconTint = l1_2.u(this.iconTint);
        List<Color> statusHalo = this.statusHalo;
        String tooltipBackground = l1_2.u(this.tooltipBackground);
        String outlinedButtonStroke = l1_2.u(this.outlinedButtonStroke);
        return "ZaModeColors(surface=" + surface + ", onSurface=" + onSurface + ", cardBorder=" + cardBorder + ", outline=" + outline + ", subText=" + subText + ", iconTint=" + iconTint + ", statusHalo=" + statusHalo + ", tooltipBackground=" + tooltipBackground + ", outlinedButtonStroke=" + outlinedButtonStroke + ", outlinedButtonPressedBackground=" + l1_2.u(this.outlinedButtonPressedBackground) + ")";
    }
}
