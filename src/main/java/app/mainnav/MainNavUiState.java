/*
 * Immutable snapshot of six display flags plus an optional dialog. All fields are final, so a
 * change goes through copy or copy$default, which build a new instance and leave the old one as it
 * is. equals and hashCode both cover all seven fields.
 */
package app.mainnav;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MainNavUiState {
    private final boolean isClientDisabled;
    private final boolean isOptionsMenuEnabled;
    private final boolean showIcon;
    private final boolean showText;
    private final boolean showReportBug;
    private final boolean showShare;
    /**
     * May be null, and null is its default under mask bit 64.
     */
    private final MainNavDialog dialog;

    /**
     * A set bit in mask keeps the source's field instead of the passed value: 1 isClientDisabled, 2
     * isOptionsMenuEnabled, 4 showIcon, 8 showText, 16 showReportBug, 32 showShare, 64 dialog.
     * Example: mask = 63 keeps every flag and replaces only dialog.
     */
    public static MainNavUiState copy$default(MainNavUiState mainNavUiState, boolean isClientDisabled, boolean isOptionsMenuEnabled, boolean showIcon, boolean showText, boolean showReportBug, boolean showShare, MainNavDialog dialog, int mask, Object obj) {
        if ((mask & 1) != 0) {
            isClientDisabled = mainNavUiState.isClientDisabled;
        }
        if ((mask & 2) != 0) {
            isOptionsMenuEnabled = mainNavUiState.isOptionsMenuEnabled;
        }
        if ((mask & 4) != 0) {
            showIcon = mainNavUiState.showIcon;
        }
        if ((mask & 8) != 0) {
            showText = mainNavUiState.showText;
        }
        if ((mask & 16) != 0) {
            showReportBug = mainNavUiState.showReportBug;
        }
        if ((mask & 32) != 0) {
            showShare = mainNavUiState.showShare;
        }
        if ((mask & 64) != 0) {
            dialog = mainNavUiState.dialog;
        }
        return mainNavUiState.copy(isClientDisabled, isOptionsMenuEnabled, showIcon, showText, showReportBug, showShare, dialog);
    }

    /**
     * Takes every field explicitly; copy$default lets a caller replace only some of them.
     */
    public final MainNavUiState copy(boolean isClientDisabled, boolean isOptionsMenuEnabled, boolean showIcon, boolean showText, boolean showReportBug, boolean showShare, MainNavDialog dialog) {
        return new MainNavUiState(isClientDisabled, isOptionsMenuEnabled, showIcon, showText, showReportBug, showShare, dialog);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainNavUiState)) {
            return false;
        }
        MainNavUiState mainNavUiState = (MainNavUiState) other;
        // The six flags are compared by value and dialog by reference with !=.
        if (this.isClientDisabled != mainNavUiState.isClientDisabled || this.isOptionsMenuEnabled != mainNavUiState.isOptionsMenuEnabled || this.showIcon != mainNavUiState.showIcon || this.showText != mainNavUiState.showText || this.showReportBug != mainNavUiState.showReportBug || this.showShare != mainNavUiState.showShare || this.dialog != mainNavUiState.dialog) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each field is folded in as h * 31 + fieldHash. Boolean.hashCode gives 1231 for true and
        // 1237 for false, a null dialog adds 0, and int overflow wraps around.
        int result = ((Boolean.hashCode(this.isClientDisabled) * 31) + Boolean.hashCode(this.isOptionsMenuEnabled)) * 31;
        int showIconHash = Boolean.hashCode(this.showIcon);
        int showTextHash = Boolean.hashCode(this.showText);
        int showReportBugHash = Boolean.hashCode(this.showReportBug);
        int showShareHash = Boolean.hashCode(this.showShare);
        MainNavDialog dialog = this.dialog;
        return ((((((((result + showIconHash) * 31) + showTextHash) * 31) + showReportBugHash) * 31) + showShareHash) * 31) + (dialog == null ? 0 : dialog.hashCode());
    }

    public String toString() {
        return "MainNavUiState(isClientDisabled=" + this.isClientDisabled + ", isOptionsMenuEnabled=" + this.isOptionsMenuEnabled + ", showIcon=" + this.showIcon + ", showText=" + this.showText + ", showReportBug=" + this.showReportBug + ", showShare=" + this.showShare + ", dialog=" + this.dialog + ")";
    }

    public MainNavUiState(boolean isClientDisabled, boolean isOptionsMenuEnabled, boolean showIcon, boolean showText, boolean showReportBug, boolean showShare, MainNavDialog dialog) {
        this.isClientDisabled = isClientDisabled;
        this.isOptionsMenuEnabled = isOptionsMenuEnabled;
        this.showIcon = showIcon;
        this.showText = showText;
        this.showReportBug = showReportBug;
        this.showShare = showShare;
        this.dialog = dialog;
    }

    /**
     * A set bit in mask replaces the passed value with its default: bits 1 to 32 make the matching
     * flag true, and bit 64 makes dialog null. Example: mask 8 forces showText to true and keeps
     * the other six arguments.
     */
    public MainNavUiState(boolean isClientDisabled, boolean isOptionsMenuEnabled, boolean showIcon, boolean showText, boolean showReportBug, boolean showShare, MainNavDialog dialog, int mask, DefaultConstructorMarker constructorMarker) {
        this((mask & 1) != 0 ? true : isClientDisabled, (mask & 2) != 0 ? true : isOptionsMenuEnabled, (mask & 4) != 0 ? true : showIcon, (mask & 8) != 0 ? true : showText, (mask & 16) != 0 ? true : showReportBug, (mask & 32) == 0 ? showShare : true, (mask & 64) != 0 ? null : dialog);
    }

    /**
     * Mask 127 is 1+2+4+8+16+32+64, so every default applies: all six flags come out true, dialog
     * is null, and the false arguments passed here are ignored.
     */
    public MainNavUiState() {
        this(false, false, false, false, false, false, null, 127, null);
    }

    public final boolean isClientDisabled() {
        return this.isClientDisabled;
    }

    public final boolean isOptionsMenuEnabled() {
        return this.isOptionsMenuEnabled;
    }

    public final boolean getShowIcon() {
        return this.showIcon;
    }

    public final boolean getShowText() {
        return this.showText;
    }

    public final boolean getShowReportBug() {
        return this.showReportBug;
    }

    public final boolean getShowShare() {
        return this.showShare;
    }

    public final MainNavDialog getDialog() {
        return this.dialog;
    }
}
