/*
 * Immutable bundle of the detail content for one category: a required description plus an optional
 * button text, recommended steps, toggle state, mute state and link text. Equality and hashing
 * compare all six fields, and every field except description may be null.
 */
package categories;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryItemDetails {
    private final String description;
    private final TextResource button;
    private final String recommendedSteps;
    private final ToggleState toggleState;
    private final CategoryMuteState muteState;
    private final TextResource linkText;

    public CategoryItemDetails(String description, TextResource button, String recommendedSteps, ToggleState toggleState, CategoryMuteState muteState, TextResource linkText) {
        // description is the only argument checked for null. Any of the other five may be absent.
        Intrinsics.checkNotNullParameter(description, "description");
        this.description = description;
        this.button = button;
        this.recommendedSteps = recommendedSteps;
        this.toggleState = toggleState;
        this.muteState = muteState;
        this.linkText = linkText;
    }

    public CategoryItemDetails(String description, TextResource button, String recommendedSteps, ToggleState toggleState, CategoryMuteState muteState, TextResource linkText, int mask, DefaultConstructorMarker constructorMarker) {
        // Each mask bit nulls one optional argument: 2 for button, 4 for recommendedSteps, 8 for
        // toggleState, 16 for muteState and 32 for linkText. Bit 1 would match description, which
        // has no default, so it has no effect. Example: mask 40 (8 + 32) drops toggleState and
        // linkText and keeps button and recommendedSteps.
        this(description, (mask & 2) != 0 ? null : button, (mask & 4) != 0 ? null : recommendedSteps, (mask & 8) != 0 ? null : toggleState, (mask & 16) != 0 ? null : muteState, (mask & 32) != 0 ? null : linkText);
    }

    public final TextResource getButton() {
        return this.button;
    }

    public final String getDescription() {
        return this.description;
    }

    public final TextResource getLinkText() {
        return this.linkText;
    }

    public final CategoryMuteState getMuteState() {
        return this.muteState;
    }

    public final String getRecommendedSteps() {
        return this.recommendedSteps;
    }

    public final ToggleState getToggleState() {
        return this.toggleState;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CategoryItemDetails)) {
            return false;
        }
        CategoryItemDetails that = (CategoryItemDetails) other;
        return Intrinsics.areEqual(this.description, that.description) && Intrinsics.areEqual(this.button, that.button) && Intrinsics.areEqual(this.recommendedSteps, that.recommendedSteps) && Intrinsics.areEqual(this.toggleState, that.toggleState) && Intrinsics.areEqual(this.muteState, that.muteState) && Intrinsics.areEqual(this.linkText, that.linkText);
    }

    public int hashCode() {
        int result = this.description.hashCode();
        TextResource textResource = this.button;
        // Combines the fields in declaration order with multiplier 31, and each null optional
        // field adds 0. This uses the same six fields as equals, so equal instances always hash
        // alike.
        int hashCode = (((((result * 31) + (textResource == null ? 0 : textResource.hashCode())) * 31) + (this.recommendedSteps == null ? 0 : this.recommendedSteps.hashCode())) * 31) + (this.toggleState == null ? 0 : this.toggleState.hashCode());
        return (((hashCode * 31) + (this.muteState == null ? 0 : this.muteState.hashCode())) * 31) + (this.linkText != null ? this.linkText.hashCode() : 0);
    }

    public String toString() {
        return "CategoryItemDetails(description=" + this.description + ", button=" + this.button + ", recommendedSteps=" + this.recommendedSteps + ", toggleState=" + this.toggleState + ", muteState=" + this.muteState + ", linkText=" + this.linkText + ")";
    }
}
