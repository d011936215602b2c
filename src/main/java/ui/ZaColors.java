/*
 * Holds one immutable theme palette of 26 values: a light flag, 23 colors stored as packed longs,
 * and two lists of Color. getZaColors in ZaThemeKt fills it from color resources and from one of
 * two ZaModeColors sets. toMaterialColors then reads it to build the Material color scheme. The
 * getters return stored values as they are, and getDivider returns outline under a second name.
 * equals, hashCode and toString each cover all 26 fields in constructor order, so one palette
 * equals another only when every field passes its check.
 */
package ui;

import java.util.List;

import v1.l1_2;
import androidx.compose.ui.graphics.Color;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ZaColors {
    /**
     * getZaColors reads this from the main_background resource, and toMaterialColors passes it in
     * both branches.
     */
    private final long background;
    /**
     * getZaColors fills this from the same row_background resource as cardBackground, so the two
     * fields hold one color when built there.
     */
    private final long backgroundGradient;
    /**
     * Holds the accent resource color. toMaterialColors repeats it at several leading argument
     * positions, alternating with onBrandPrimary.
     */
    private final long brandPrimary;
    private final long cardBackground;
    private final long cardBorder;
    private final long filledButtonColor;
    private final long filledButtonPressedColor;
    private final long filledButtonStroke;
    private final long filledButtonTextColor;
    private final long iconTint;
    /**
     * Copied from the za_is_light_theme boolean resource. toMaterialColors calls j1_2.n when this
     * is true and j1_2.i when it is false.
     */
    private final boolean isLight;
    private final long linkColor;
    /**
     * Not read from a resource: getZaColors derives it from brandPrimary through m1_2.i, so it
     * follows any change of the accent.
     */
    private final long onBrandPrimary;
    private final long onSurface;
    /**
     * getDivider also returns this field, so divider and outline can never differ.
     */
    private final long outline;
    private final long outlinedButtonPressedBackground;
    private final long outlinedButtonStroke;
    /**
     * getZaColors builds this with two entries, main_prg_gradient1 then main_prg_gradient2. equals
     * treats the order as significant.
     */
    private final List<Color> progressGradient;
    private final long risk;
    private final long safe;
    /**
     * Taken unchanged from the chosen ZaModeColors, so every palette built in the same mode holds
     * that set's list instance.
     */
    private final List<Color> statusHalo;
    private final long subText;
    private final long surface;
    private final long text;
    private final long threat;
    /**
     * getZaColors sets this from the mode set, or from row_background when the mode value is 16.
     */
    private final long tooltipBackground;

    /**
     * getZaColors calls this public constructor and passes null for the marker. The marker is
     * never read and only keeps this signature apart from the private one; every other value is
     * forwarded unchanged.
     */
    public ZaColors(boolean isLight, long brandPrimary, long onBrandPrimary, List progressGradient, long linkColor, long filledButtonColor, long filledButtonTextColor, long filledButtonPressedColor, long filledButtonStroke, long outlinedButtonStroke, long safe, long risk, long threat, long background, long backgroundGradient, long cardBackground, long text, long surface, long onSurface, long cardBorder, long outline, long subText, long iconTint, List statusHalo, long tooltipBackground, long outlinedButtonPressedBackground, DefaultConstructorMarker marker) {
        this(isLight, brandPrimary, onBrandPrimary, progressGradient, linkColor, filledButtonColor, filledButtonTextColor, filledButtonPressedColor, filledButtonStroke, outlinedButtonStroke, safe, risk, threat, background, backgroundGradient, cardBackground, text, surface, onSurface, cardBorder, outline, subText, iconTint, statusHalo, tooltipBackground, outlinedButtonPressedBackground);
    }

    /**
     * Stores every argument as given. The two lists are kept by reference, not copied, so a later
     * change to a mutable list also changes this palette and its hashCode.
     */
    private ZaColors(boolean isLight, long brandPrimary, long onBrandPrimary, List<Color> progressGradient, long linkColor, long filledButtonColor, long filledButtonTextColor, long filledButtonPressedColor, long filledButtonStroke, long outlinedButtonStroke, long safe, long risk, long threat, long background, long backgroundGradient, long cardBackground, long text, long surface, long onSurface, long cardBorder, long outline, long subText, long iconTint, List<Color> statusHalo, long tooltipBackground, long outlinedButtonPressedBackground) {
        // Both list checks run before any field is assigned, so a null list throws and no partly
        // filled palette is created.
        Intrinsics.checkNotNullParameter(progressGradient, "progressGradient");
        Intrinsics.checkNotNullParameter(statusHalo, "statusHalo");
        this.isLight = isLight;
        this.brandPrimary = brandPrimary;
        this.onBrandPrimary = onBrandPrimary;
        this.progressGradient = progressGradient;
        this.linkColor = linkColor;
        this.filledButtonColor = filledButtonColor;
        this.filledButtonTextColor = filledButtonTextColor;
        this.filledButtonPressedColor = filledButtonPressedColor;
        this.filledButtonStroke = filledButtonStroke;
        this.outlinedButtonStroke = outlinedButtonStroke;
        this.safe = safe;
        this.risk = risk;
        this.threat = threat;
        this.background = background;
        this.backgroundGradient = backgroundGradient;
        this.cardBackground = cardBackground;
        this.text = text;
        this.surface = surface;
        this.onSurface = onSurface;
        this.cardBorder = cardBorder;
        this.outline = outline;
        this.subText = subText;
        this.iconTint = iconTint;
        this.statusHalo = statusHalo;
        this.tooltipBackground = tooltipBackground;
        this.outlinedButtonPressedBackground = outlinedButtonPressedBackground;
    }

    public final long getBrandPrimary() {
        return this.brandPrimary;
    }

    public final long getOnBrandPrimary() {
        return this.onBrandPrimary;
    }

    /**
     * Returns the stored list itself, the same instance the constructor received.
     */
    public final List<Color> getProgressGradient() {
        return this.progressGradient;
    }

    public final long getLinkColor() {
        return this.linkColor;
    }

    public final long getFilledButtonColor() {
        return this.filledButtonColor;
    }

    public final long getFilledButtonTextColor() {
        return this.filledButtonTextColor;
    }

    public final long getFilledButtonPressedColor() {
        return this.filledButtonPressedColor;
    }

    public final long getFilledButtonStroke() {
        return this.filledButtonStroke;
    }

    public final long getOutlinedButtonStroke() {
        return this.outlinedButtonStroke;
    }

    public final long getThreat() {
        return this.threat;
    }

    public final long getBackground() {
        return this.background;
    }

    public final long getBackgroundGradient() {
        return this.backgroundGradient;
    }

    public final long getOutlinedButtonPressedBackground() {
        return this.outlinedButtonPressedBackground;
    }

    public final long getCardBackground() {
        return this.cardBackground;
    }

    public final long getText() {
        return this.text;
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

    /**
     * The divider colour, read under this name by the onboarding card: the outline.
     */
    public final long getDivider() {
        return this.outline;
    }

    public final long getIconTint() {
        return this.iconTint;
    }

    public final List<Color> getStatusHalo() {
        return this.statusHalo;
    }

    public final boolean isLight() {
        return this.isLight;
    }

    public final long getTooltipBackground() {
        return this.tooltipBackground;
    }

    public final long getSubText() {
        return this.subText;
    }

    /**
     * Colors are compared with l1_2.n and lists with Intrinsics.areEqual. A new field must be added here, in
     * hashCode and in toString. Otherwise two palettes that differ only in that field compare
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        // Identity shortcut: a palette always equals itself without any field being compared.
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof ZaColors)) {
            return false;
        }
        ZaColors zaColors = (ZaColors) obj;
        // A light palette and a dark palette are never equal, even when all their colors pass.
        if (this.isLight != zaColors.isLight) {
            return false;
        }
        // Fields are checked in constructor order, and the || chain stops at the first mismatch.
        // Lists go through Intrinsics.areEqual and so through List.equals, which compares element
        // by element in order: [a, b] and [b, a] differ.
        if (!l1_2.n(this.brandPrimary, zaColors.brandPrimary) || !l1_2.n(this.onBrandPrimary, zaColors.onBrandPrimary) || !Intrinsics.areEqual(this.progressGradient, zaColors.progressGradient) || !l1_2.n(this.linkColor, zaColors.linkColor) || !l1_2.n(this.filledButtonColor, zaColors.filledButtonColor) || !l1_2.n(this.filledButtonTextColor, zaColors.filledButtonTextColor) || !l1_2.n(this.filledButtonPressedColor, zaColors.filledButtonPressedColor) || !l1_2.n(this.filledButtonStroke, zaColors.filledButtonStroke) || !l1_2.n(this.outlinedButtonStroke, zaColors.outlinedButtonStroke) || !l1_2.n(this.safe, zaColors.safe) || !l1_2.n(this.risk, zaColors.risk) || !l1_2.n(this.threat, zaColors.threat) || !l1_2.n(this.background, zaColors.background) || !l1_2.n(this.backgroundGradient, zaColors.backgroundGradient) || !l1_2.n(this.cardBackground, zaColors.cardBackground) || !l1_2.n(this.text, zaColors.text) || !l1_2.n(this.surface, zaColors.surface) || !l1_2.n(this.onSurface, zaColors.onSurface) || !l1_2.n(this.cardBorder, zaColors.cardBorder)) {
            return false;
        }
        // outline and the five fields after it are tested apart from the rest. The method returns
        // true only when outline and all five pass; any miss gives false.
        if (l1_2.n(this.outline, zaColors.outline)) {
            return l1_2.n(this.subText, zaColors.subText) && l1_2.n(this.iconTint, zaColors.iconTint) && Intrinsics.areEqual(this.statusHalo, zaColors.statusHalo) && l1_2.n(this.tooltipBackground, zaColors.tooltipBackground) && l1_2.n(this.outlinedButtonPressedBackground, zaColors.outlinedButtonPressedBackground);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the same 26 fields as equals, in the same order, using a multiplier of 31. int
        // overflow wraps silently. For a light palette the first step is Boolean.hashCode(true) =
        // 1231, times 31 = 38161, plus l1_2.t(brandPrimary). Any field added to equals must also
        // be added here.
        return (((((((((((((((((((((((((((((((((((((((((((((((((Boolean.hashCode(this.isLight) * 31) + l1_2.t(this.brandPrimary)) * 31) + l1_2.t(this.onBrandPrimary)) * 31) + this.progressGradient.hashCode()) * 31) + l1_2.t(this.linkColor)) * 31) + l1_2.t(this.filledButtonColor)) * 31) + l1_2.t(this.filledButtonTextColor)) * 31) + l1_2.t(this.filledButtonPressedColor)) * 31) + l1_2.t(this.filledButtonStroke)) * 31) + l1_2.t(this.outlinedButtonStroke)) * 31) + l1_2.t(this.safe)) * 31) + l1_2.t(this.risk)) * 31) + l1_2.t(this.threat)) * 31) + l1_2.t(this.background)) * 31) + l1_2.t(this.backgroundGradient)) * 31) + l1_2.t(this.cardBackground)) * 31) + l1_2.t(this.text)) * 31) + l1_2.t(this.surface)) * 31) + l1_2.t(this.onSurface)) * 31) + l1_2.t(this.cardBorder)) * 31) + l1_2.t(this.outline)) * 31) + l1_2.t(this.subText)) * 31) + l1_2.t(this.iconTint)) * 31) + this.statusHalo.hashCode()) * 31) + l1_2.t(this.tooltipBackground)) * 31) + l1_2.t(this.outlinedButtonPressedBackground);
    }

    @Override
    public String toString() {
        // Each color is turned into a string with l1_2.u before concatenation. The two lists print
        // through their own toString.
        boolean isLight = this.isLight;
        String brandPrimary = l1_2.u(this.brandPrimary);
        String onBrandPrimary = l1_2.u(this.onBrandPrimary);
        List<Color> progressGradient = this.progressGradient;
        String linkColor = l1_2.u(this.linkColor);
        String filledButtonColor = l1_2.u(this.filledButtonColor);
        String filledButtonTextColor = l1_2.u(this.filledButtonTextColor);
        String filledButtonPressedColor = l1_2.u(this.filledButtonPressedColor);
        String filledButtonStroke = l1_2.u(this.filledButtonStroke);
        String outlinedButtonStroke = l1_2.u(this.outlinedButtonStroke);
        String safe = l1_2.u(this.safe);
        String risk = l1_2.u(this.risk);
        String threat = l1_2.u(this.threat);
        String background = l1_2.u(this.background);
        String backgroundGradient = l1_2.u(this.backgroundGradient);
        String cardBackground = l1_2.u(this.cardBackground);
        String text = l1_2.u(this.text);
        String surface = l1_2.u(this.surface);
        String onSurface = l1_2.u(this.onSurface);
        String cardBorder = l1_2.u(this.cardBorder);
        String outline = l1_2.u(this.outline);
        String subText = l1_2.u(this.subText);
        String iconTint = l1_2.u(this.iconTint);
        // Fields appear in constructor order, so the output lines up with the constructor's
        // argument list.
        return "ZaColors(isLight=" + isLight + ", brandPrimary=" + brandPrimary + ", onBrandPrimary=" + onBrandPrimary + ", progressGradient=" + progressGradient + ", linkColor=" + linkColor + ", filledButtonColor=" + filledButtonColor + ", filledButtonTextColor=" + filledButtonTextColor + ", filledButtonPressedColor=" + filledButtonPressedColor + ", filledButtonStroke=" + filledButtonStroke + ", outlinedButtonStroke=" + outlinedButtonStroke + ", safe=" + safe + ", risk=" + risk + ", threat=" + threat + ", background=" + background + ", backgroundGradient=" + backgroundGradient + ", cardBackground=" + cardBackground + ", text=" + text + ", surface=" + surface + ", onSurface=" + onSurface + ", cardBorder=" + cardBorder + ", outline=" + outline + ", subText=" + subText + ", iconTint=" + iconTint + ", statusHalo=" + this.statusHalo + ", tooltipBackground=" + l1_2.u(this.tooltipBackground) + ", outlinedButtonPressedBackground=" + l1_2.u(this.outlinedButtonPressedBackground) + ")";
    }
}
