/*
 * Immutable pair of a muted flag and a required mute key, compared and hashed by both values.
 */
package categories;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryMuteState {
    private final boolean isMuted;
    private final String muteKey;

    public CategoryMuteState(boolean isMuted, String muteKey) {
        // muteKey must be non-null, because hashCode calls muteKey.hashCode() without a null
        // check.
        Intrinsics.checkNotNullParameter(muteKey, "muteKey");
        this.isMuted = isMuted;
        this.muteKey = muteKey;
    }

    public final String getMuteKey() {
        return this.muteKey;
    }

    public final boolean isMuted() {
        return this.isMuted;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CategoryMuteState)) {
            return false;
        }
        CategoryMuteState that = (CategoryMuteState) other;
        return this.isMuted == that.isMuted && Intrinsics.areEqual(this.muteKey, that.muteKey);
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. That value is multiplied by 31
        // and the key's hash is added.
        return (Boolean.hashCode(this.isMuted) * 31) + this.muteKey.hashCode();
    }

    public String toString() {
        return "CategoryMuteState(isMuted=" + this.isMuted + ", muteKey=" + this.muteKey + ")";
    }
}
