/*
 * Immutable screen state for the permissions overview: a loading flag, a sort order, a filter and
 * the list of rows. The no-argument constructor goes through the mask constructor with every
 * default bit set. copy$default builds an updated state by keeping the current value for each
 * masked field, so a caller changes only the fields it passes.
 */
package app.permissions2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class AppsPermOverviewUiState {
    private final boolean isLoading;
    private final AppsSortOrder sortOrder;
    private final AppsFilter filter;
    private final List<AppsPermOverviewItem> items;

    public AppsPermOverviewUiState() {
        // 15 is 1|2|4|8, so each null passed here is replaced by its default before the checking
        // constructor runs, giving loading true, SORT_BY_A_Z, ALL and an empty list.
        this(false, null, null, null, 15, null);
    }

    public AppsPermOverviewUiState(boolean isLoading, AppsSortOrder sortOrder, AppsFilter filter,
                                   List<AppsPermOverviewItem> items) {
        // sortOrder, filter and items must all be non-null; isLoading is a primitive and needs no
        // check.
        Intrinsics.checkNotNullParameter(sortOrder, "sortOrder");
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(items, "items");
        this.isLoading = isLoading;
        this.sortOrder = sortOrder;
        this.filter = filter;
        this.items = items;
    }

    public AppsPermOverviewUiState(boolean isLoading, AppsSortOrder sortOrder,
                                   AppsFilter filter, List items, int mask,
                                   DefaultConstructorMarker constructorMarker) {
        // Each mask bit selects one default: 1 sets isLoading to true, 2 SORT_BY_A_Z, 4 ALL and 8
        // an empty list. Example: mask 8 with isLoading false keeps false and supplies only the
        // empty list.
        this((mask & 1) != 0 ? true : isLoading, (mask & 2) != 0 ? AppsSortOrder.SORT_BY_A_Z : sortOrder,
                (mask & 4) != 0 ? AppsFilter.ALL : filter,
                (mask & 8) != 0 ? CollectionsKt.emptyList() : items);
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final AppsSortOrder getSortOrder() {
        return this.sortOrder;
    }

    public final AppsFilter getFilter() {
        return this.filter;
    }

    public final List<AppsPermOverviewItem> getItems() {
        return this.items;
    }

    /**
     * Returns a new instance, but the items reference is stored as passed. A list mutated later is
     * therefore visible through every state that holds it.
     */
    public final AppsPermOverviewUiState copy(boolean isLoading, AppsSortOrder sortOrder,
                                              AppsFilter filter, List<AppsPermOverviewItem> items) {
        Intrinsics.checkNotNullParameter(sortOrder, "sortOrder");
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(items, "items");
        return new AppsPermOverviewUiState(isLoading, sortOrder, filter, items);
    }

    public static AppsPermOverviewUiState copy$default(AppsPermOverviewUiState state,
                                                       boolean isLoading, AppsSortOrder sortOrder,
                                                       AppsFilter filter, List items,
                                                       int mask, Object o) {
        // Here a mask bit means keep the current field, not use a default as in the constructor.
        // Example: mask 14 with isLoading false changes only the loading flag.
        if ((mask & 1) != 0) isLoading = state.isLoading;
        if ((mask & 2) != 0) sortOrder = state.sortOrder;
        if ((mask & 4) != 0) filter = state.filter;
        if ((mask & 8) != 0) items = state.items;
        return state.copy(isLoading, sortOrder, filter, items);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof AppsPermOverviewUiState == false) {
            return false;
        }
        AppsPermOverviewUiState that = (AppsPermOverviewUiState) o;
        if (this.isLoading != that.isLoading) return false;
        // sortOrder and filter are compared by reference with !=, while items uses list equality
        // through areEqual.
        if (this.sortOrder != that.sortOrder) return false;
        if (this.filter != that.filter) return false;
        return Intrinsics.areEqual(this.items, that.items);
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31 in the same order equals checks them.
        int result = Boolean.hashCode(this.isLoading);
        result = result * 31 + this.sortOrder.hashCode();
        result = result * 31 + this.filter.hashCode();
        return result * 31 + this.items.hashCode();
    }

    @Override
    public String toString() {
        return "AppsPermOverviewUiState(isLoading=" + this.isLoading +
                ", sortOrder=" + this.sortOrder + ", filter=" + this.filter +
                ", items=" + this.items + ")";
    }
}
