/*
 * Empty row-scoped composable body that AppBarSingletons wraps as slot600. The RowScope is
 * accepted but not read.
 */
package app.compose.internal;

final class NoOpSlot600 implements kotlin.jvm.functions.Function3 {

    public static final NoOpSlot600 INSTANCE = new NoOpSlot600();

    public final void invoke(androidx.compose.foundation.layout.RowScope scope, androidx.compose.runtime.Composer composer, int changed) {
        // Mask 0x11 keeps bits 0 and 4. With changed = 16 the result is 16, so the composer may
        // skip. With 0, 1 or 17 the result differs from 16, so the body runs.
        if (composer.shouldExecute(((changed & 0x11) != 16), changed & 1)) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(1113419554, changed, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda$1113419554.<anonymous> (AppBar.kt:600)");
            }

            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
            // Returns right after skipping, so this branch ends with the group skipped and nothing
            // else done.
            return;
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((androidx.compose.foundation.layout.RowScope) scope, (androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
