/*
 * Holds an AppsPermOverviewUiState, a one-argument mapper and an int flags. invoke casts its
 * arguments to Composer and Integer and calls
 * AppsPermissionsOverviewScreenKt.AppsPermissionsOverviewContentEntry with the stored values
 * followed by those two, returning that result.
 */
package app.permissions2;

import androidx.compose.runtime.Composer;

import zi.Function1;
import zi.Function2;

public final class OverviewFilterComposable implements Function2 {
    public final AppsPermOverviewUiState state;
    public final Function1 mapper;
    public final int flags;

    public OverviewFilterComposable(AppsPermOverviewUiState state, Function1 mapper, int flags) {
        this.state = state;
        this.mapper = mapper;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return AppsPermissionsOverviewScreenKt
                .AppsPermissionsOverviewContentEntry(this.state, this.mapper, this.flags,
                        (Composer) composer, ((Integer) changed).intValue());
    }
}
