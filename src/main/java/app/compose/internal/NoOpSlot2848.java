/*
 * Empty two-argument composable body that AppBarSingletons wraps as slot2848, under a key distinct
 * from slot2847's.
 */
package app.compose.internal;

final class NoOpSlot2848 implements kotlin.jvm.functions.Function2 {

    public static final NoOpSlot2848 INSTANCE = new NoOpSlot2848();

    public final void invoke(androidx.compose.runtime.Composer composer, int changed) {
        // The low two bits decide. With changed = 2, 2 & 3 = 2 and the composer may skip. With 1,
        // 1 & 3 = 1 differs from 2, so the empty traced body runs.
        if (composer.shouldExecute(((changed & 3) != 2), changed & 1)) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(37575796, changed, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda$37575796.<anonymous> (AppBar.kt:2848)");
            }

            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping moves the composer past this group so the next group it reads lines up.
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
