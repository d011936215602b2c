package categories;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * State of the whole screen. hashCode treats only items as never null; dialog may be null and then
 * adds 0.
 */
public final class CategoryScreenUiState {
    private final boolean isLoading;
    private final List<CategoryItemData> items;
    private final CategoryDialog dialog;

    public CategoryScreenUiState(boolean z, List<CategoryItemData> list, CategoryDialog categoryDialog) {
        Intrinsics.checkNotNullParameter(list, "items");
        this.isLoading = z;
        this.items = list;
        this.dialog = categoryDialog;
    }

    /**
     * Only mask bit 4 is read, and it nulls dialog. isLoading and items have no default.
     */
    public CategoryScreenUiState(boolean z, List list, CategoryDialog categoryDialog, int i, DefaultConstructorMarker constructorMarker) {
        this(z, list, (i & 4) != 0 ? null : categoryDialog);
    }

    /**
     * Each set mask bit keeps the current value: 1 isLoading, 2 items, 4 dialog. For example, a
     * mask of 5 keeps isLoading and dialog and replaces only items.
     */
    public static CategoryScreenUiState copy$default(CategoryScreenUiState categoryScreenUiState, boolean z, List list, CategoryDialog categoryDialog, int i, Object obj) {
        if ((i & 1) != 0) {
            z = categoryScreenUiState.isLoading;
        }
        if ((i & 2) != 0) {
            list = categoryScreenUiState.items;
        }
        if ((i & 4) != 0) {
            categoryDialog = categoryScreenUiState.dialog;
        }
        return categoryScreenUiState.copy(z, list, categoryDialog);
    }

    public final CategoryScreenUiState copy(boolean z, List<CategoryItemData> list, CategoryDialog categoryDialog) {
        Intrinsics.checkNotNullParameter(list, "items");
        return new CategoryScreenUiState(z, list, categoryDialog);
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
