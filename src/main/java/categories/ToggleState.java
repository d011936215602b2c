/*
 * Immutable pairing of a checked flag with a required TextResource action, compared and hashed by
 * both values.
 */
package categories;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleState {
    private final boolean isChecked;
    private final TextResource action;

    public ToggleState(boolean isChecked, TextResource action) {
        // action must be non-null, because hashCode calls action.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(action, "action");
        this.isChecked = isChecked;
        this.action = action;
    }

    public final TextResource getAction() {
        return this.action;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToggleState)) {
            return false;
        }
        ToggleState that = (ToggleState) other;
        // Two states are equal only when their flags match and their actions are equal by the
        // TextResource's own equals.
        return this.isChecked == that.isChecked && Intrinsics.areEqual(this.action, that.action);
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. That value is multiplied by 31
        // and the action's hash is added.
        return (Boolean.hashCode(this.isChecked) * 31) + this.action.hashCode();
    }

    public String toString() {
        return "ToggleState(isChecked=" + this.isChecked + ", action=" + this.action + ")";
    }
}
