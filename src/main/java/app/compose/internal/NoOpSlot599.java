/*
 * Empty two-argument composable body that AppBarSingletons wraps as slot599.
 */
package app.compose.internal;

final class NoOpSlot599 implements kotlin.jvm.functions.Function2 {

    public static final NoOpSlot599 INSTANCE = new NoOpSlot599();

    public final void invoke(androidx.compose.runtime.Composer composer, int changed) {
        // The low two bits decide. With changed = 2, 2 & 3 = 2 and the composer may skip. With 0,
        // 1 or 3 a change is reported and the empty traced section runs.
        if (composer.shouldExecute(((changed & 3) != 2), changed & 1)) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-185842620, changed, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda$-185842620.<anonymous> (AppBar.kt:599)");
            }

            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            // Advances the composer past this group's stored contents.
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
