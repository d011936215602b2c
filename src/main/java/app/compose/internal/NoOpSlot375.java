/*
 * Empty two-argument composable body that AppBarSingletons wraps as slot375.
 */
package app.compose.internal;

final class NoOpSlot375 implements kotlin.jvm.functions.Function2 {

    public static final NoOpSlot375 INSTANCE = new NoOpSlot375();

    public final void invoke(androidx.compose.runtime.Composer composer, int changed) {
        // changed & 1 is the second argument to shouldExecute. The first argument is false only
        // when changed & 3 is 2. For example, changed = 2 may skip, while changed = 3 runs the
        // body.
        if (composer.shouldExecute(((changed & 3) != 2), changed & 1)) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-1168245838, changed, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda$-1168245838.<anonymous> (AppBar.kt:375)");
            }

            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Casts the composer and unboxes changed before delegating. Unit.INSTANCE satisfies the
        // object-returning Function2 contract.
        invoke((androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
