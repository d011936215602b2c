/*
 * Empty row-scoped composable body that AppBarSingletons wraps as slot691. The RowScope is never
 * read.
 */
package app.compose.internal;

final class NoOpSlot691 implements kotlin.jvm.functions.Function3 {

    public static final NoOpSlot691 INSTANCE = new NoOpSlot691();

    public final void invoke(androidx.compose.foundation.layout.RowScope scope, androidx.compose.runtime.Composer composer, int changed) {
        // With changed = 17, 17 & 0x11 = 17, not 16, so the body runs. With changed = 16 or 48 the
        // result is 16, so a skip is allowed. Bits outside the mask do not matter.
        if (composer.shouldExecute(((changed & 0x11) != 16), changed & 1)) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(1702484764, changed, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda$1702484764.<anonymous> (AppBar.kt:691)");
            }

            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping moves the composer to this group's end so the next group is read in step.
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((androidx.compose.foundation.layout.RowScope) scope, (androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
