/*
 * Holds an AppsPermOverviewUiState and a one-argument mapper. invoke casts its arguments to
 * Composer and Integer and passes them, after the stored pair, to
 * AppsPermissionsOverviewScreenKt.AppsPermissionsOverviewContentScaffoldEntry, returning that
 * result.
 */
package app.permissions2;

import androidx.compose.runtime.Composer;

import zi.Function1;
import zi.Function2;

public final class OverviewHeaderComposable implements Function2 {
    public final AppsPermOverviewUiState state;
    public final Function1 mapper;

    public OverviewHeaderComposable(AppsPermOverviewUiState state, Function1 mapper) {
        this.state = state;
        this.mapper = mapper;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return AppsPermissionsOverviewScreenKt
                .AppsPermissionsOverviewContentScaffoldEntry(this.state, this.mapper,
                        (Composer) composer, ((Integer) changed).intValue());
    }
}
