/*
 * Holds one AppsPermOverviewItem with a zero-argument function, a Modifier and two int values.
 * invoke casts its arguments to Composer and Integer and calls
 * AppsPermissionsOverviewScreenKt.AppsPermissionsOverviewItemEntry with the stored fields in
 * declaration order followed by those two, returning that result.
 */
package app.permissions2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import zi.Function0;
import zi.Function2;

public final class OverviewItemComposable implements Function2 {
    public final AppsPermOverviewItem item;
    public final Function0 state;
    public final Modifier modifier;
    public final int flags;
    public final int extraFlags;

    public OverviewItemComposable(AppsPermOverviewItem item,
                                  Function0 state,
                                  Modifier modifier,
                                  int flags,
                                  int extraFlags) {
        this.item = item;
        this.state = state;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // flags and extraFlags go to the entry function in that fixed order, so reordering the
        // fields or arguments changes which value it receives. A null second argument throws
        // NullPointerException when it is unboxed.
        return AppsPermissionsOverviewScreenKt
                .AppsPermissionsOverviewItemEntry(this.item, this.state, this.modifier,
                        this.flags, this.extraFlags, (Composer) composer,
                        ((Integer) changed).intValue());
    }
}
