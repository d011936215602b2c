/*
 * Holds an AppsPermOverviewUiState and a one-argument mapper. invoke casts its argument to
 * LazyListScope and returns AppsPermissionsOverviewScreenKt.LazyItemsListEntry for the stored pair
 * and that scope.
 */
package app.permissions2;

import c0.LazyListScope;

import zi.Function1;

public final class OverviewSortComposable implements Function1 {

    public final AppsPermOverviewUiState state;
    public final Function1 mapper;

    public OverviewSortComposable(AppsPermOverviewUiState state, Function1 mapper) {
        this.state = state;
        this.mapper = mapper;
    }

    @Override
    public final Object invoke(Object scope) {
        LazyListScope $this$LazyColumn = (LazyListScope) scope;
        return AppsPermissionsOverviewScreenKt.LazyItemsListEntry(this.state, this.mapper, $this$LazyColumn);
    }
}
