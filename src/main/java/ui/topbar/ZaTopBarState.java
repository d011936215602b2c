/*
 * Immutable value describing one top bar configuration: whether it is the main screen, a title,
 * and six show flags. equals, hashCode and toString each cover all eight fields, so two states
 * with the same values compare equal and hash alike. The second constructor substitutes defaults
 * chosen by a bit mask, then delegates to the first, whose title check runs after the
 * substitution.
 */
package ui.topbar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ZaTopBarState {
    private final boolean isMainScreen;

    private final String title;

    private final boolean showMenu;

    private final boolean showSettings;

    private final boolean showIcon;

    private final boolean showText;

    private final boolean showReportBug;

    private final boolean showShare;

    public ZaTopBarState(boolean isMainScreen, String title, boolean showMenu, boolean showSettings, boolean showIcon, boolean showText, boolean showReportBug, boolean showShare) {
        // A null title throws here, so a caller passing null must set bit 2 in the defaults
        // constructor to have the title replaced first.
        Intrinsics.checkNotNullParameter(title, "title");
        this.isMainScreen = isMainScreen;
        this.title = title;
        this.showMenu = showMenu;
        this.showSettings = showSettings;
        this.showIcon = showIcon;
        this.showText = showText;
        this.showReportBug = showReportBug;
        this.showShare = showShare;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ZaTopBarState)) {
            return false;
        }
        ZaTopBarState zaTopBarState = (ZaTopBarState) other;
        // Identity returns true at once and other types are unequal; title is compared with
        // Intrinsics.areEqual, which compares string content, and the booleans with ==.
        return this.isMainScreen == zaTopBarState.isMainScreen && Intrinsics.areEqual(this.title, zaTopBarState.title) && this.showMenu == zaTopBarState.showMenu && this.showSettings == zaTopBarState.showSettings && this.showIcon == zaTopBarState.showIcon && this.showText == zaTopBarState.showText && this.showReportBug == zaTopBarState.showReportBug && this.showShare == zaTopBarState.showShare;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold over the same eight fields in order, so states that are
        // equal under equals produce the same int in hash-based collections.
        return (((((((((((((Boolean.hashCode(this.isMainScreen) * 31) + this.title.hashCode()) * 31) + Boolean.hashCode(this.showMenu)) * 31) + Boolean.hashCode(this.showSettings)) * 31) + Boolean.hashCode(this.showIcon)) * 31) + Boolean.hashCode(this.showText)) * 31) + Boolean.hashCode(this.showReportBug)) * 31) + Boolean.hashCode(this.showShare);
    }

    @Override
    public String toString() {
        return "ZaTopBarState(isMainScreen=" + this.isMainScreen + ", title=" + this.title + ", showMenu=" + this.showMenu + ", showSettings=" + this.showSettings + ", showIcon=" + this.showIcon + ", showText=" + this.showText + ", showReportBug=" + this.showReportBug + ", showShare=" + this.showShare + ")";
    }

    // Each bit of defaults marks a parameter that falls back to its default value.
    public ZaTopBarState(boolean isMainScreen, String title, boolean showMenu, boolean showSettings, boolean showIcon, boolean showText, boolean showReportBug, boolean showShare, int defaults, DefaultConstructorMarker marker) {
        // Bits follow parameter order, from 1 (isMainScreen) to 128 (showShare), and every boolean
        // defaults to true. For 207 = 1+2+4+8+64+128 only showIcon and showText are taken from the
        // arguments; for 252 = 4+8+16+32+64+128 only isMainScreen and title are.
        this((defaults & 1) != 0 ? true : isMainScreen, (defaults & 2) != 0 ? "" : title, (defaults & 4) != 0 ? true : showMenu, (defaults & 8) != 0 ? true : showSettings, (defaults & 16) != 0 ? true : showIcon, (defaults & 32) != 0 ? true : showText, (defaults & 64) != 0 ? true : showReportBug, (defaults & 128) != 0 ? true : showShare);
    }

    public final boolean getShowIcon() {
        return this.showIcon;
    }

    public final boolean getShowMenu() {
        return this.showMenu;
    }

    public final boolean getShowReportBug() {
        return this.showReportBug;
    }

    public final boolean getShowSettings() {
        return this.showSettings;
    }

    public final boolean getShowShare() {
        return this.showShare;
    }

    public final boolean getShowText() {
        return this.showText;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isMainScreen() {
        return this.isMainScreen;
    }
}
