/*
 * Immutable snapshot of the categories screen: a loading flag, the list of CategoryItemData to
 * show and an optional dialog. New snapshots come from copy or copy$default, which take unchanged
 * fields from an existing instance instead of mutating it. Equality covers all three fields, so
 * two snapshots with the same content compare equal.
 */
package categories;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryScreenUiState {
    private final boolean isLoading;
    private final List<CategoryItemData> items;
    private final CategoryDialog dialog;

    public CategoryScreenUiState(boolean isLoading, List<CategoryItemData> items, CategoryDialog dialog) {
        // items must be non-null. An empty list is accepted, and the same list reference is
        // stored.
        Intrinsics.checkNotNullParameter(items, "items");
        this.isLoading = isLoading;
        this.items = items;
        this.dialog = dialog;
    }

    public CategoryScreenUiState(boolean isLoading, List list, CategoryDialog dialog, int mask, DefaultConstructorMarker constructorMarker) {
        // Only mask bit 4 has an effect, and it nulls dialog. isLoading and the list are always
        // taken from the arguments.
        this(isLoading, list, (mask & 4) != 0 ? null : dialog);
    }

    /**
     * For each set mask bit, the field is taken from the source state: bit 1 for isLoading, bit 2
     * for items and bit 4 for dialog. Example: mask 6 with isLoading true gives a state with
     * isLoading true and the source's items and dialog. The last parameter is not read.
     */
    public static CategoryScreenUiState copy$default(CategoryScreenUiState categoryScreenUiState, boolean isLoading, List list, CategoryDialog dialog, int mask, Object obj) {
        if ((mask & 1) != 0) {
            isLoading = categoryScreenUiState.isLoading;
        }
        if ((mask & 2) != 0) {
            list = categoryScreenUiState.items;
        }
        if ((mask & 4) != 0) {
            dialog = categoryScreenUiState.dialog;
        }
        return categoryScreenUiState.copy(isLoading, list, dialog);
    }

    public final CategoryScreenUiState copy(boolean isLoading, List<CategoryItemData> items, CategoryDialog dialog) {
        // The null check runs again because copy$default passes through a raw List argument
        // whenever mask bit 2 is clear.
        Intrinsics.checkNotNullParameter(items, "items");
        return new CategoryScreenUiState(isLoading, items, dialog);
    }

    public final CategoryDialog getDialog() {
        return this.dialog;
    }

    public final List<CategoryItemData> getItems() {
        return this.items;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CategoryScreenUiState)) {
            return false;
        }
        CategoryScreenUiState that = (CategoryScreenUiState) other;
        return this.isLoading == that.isLoading && Intrinsics.areEqual(this.items, that.items) && Intrinsics.areEqual(this.dialog, that.dialog);
    }

    public int hashCode() {
        int result = ((Boolean.hashCode(this.isLoading) * 31) + this.items.hashCode()) * 31;
        CategoryDialog categoryDialog = this.dialog;
        return result + (categoryDialog == null ? 0 : categoryDialog.hashCode());
    }

    public String toString() {
        return "CategoryScreenUiState(isLoading=" + this.isLoading + ", items=" + this.items + ", dialog=" + this.dialog + ")";
    }
}
