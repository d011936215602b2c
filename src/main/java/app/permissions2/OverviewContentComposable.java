/*
 * Holds a content lambda and an int flags. invoke casts its two arguments to Composer and Integer
 * and passes them, with the stored pair, to
 * AppsPermissionsOverviewScreenKt.AppsPermissionsOverviewEntry, returning that result.
 */
package app.permissions2;

import androidx.compose.runtime.Composer;

import zi.Function2;

public final class OverviewContentComposable implements Function2 {
    public final Function2 contentLambda;
    public final int flags;

    public OverviewContentComposable(Function2 contentLambda, int flags) {
        this.contentLambda = contentLambda;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The second argument must be a boxed Integer; a null there throws NullPointerException
        // when it is unboxed.
        Function2 composed = this.contentLambda;
        return AppsPermissionsOverviewScreenKt
                .AppsPermissionsOverviewEntry(composed, this.flags,
                        (Composer) composer, ((Integer) changed).intValue());
    }
}
