/*
 * Empty row-scoped composable body that AppBarSingletons wraps as slot845. The RowScope is
 * received but not read.
 */
package app.compose.internal;

final class NoOpSlot845 implements kotlin.jvm.functions.Function3 {

    public static final NoOpSlot845 INSTANCE = new NoOpSlot845();

    public final void invoke(androidx.compose.foundation.layout.RowScope scope, androidx.compose.runtime.Composer composer, int changed) {
        // The first argument is false only when changed & 0x11 is 16. For example, changed = 48
        // gives 16 and may skip, while changed = 17 gives 17 and runs the body.
        if (composer.shouldExecute(((changed & 0x11) != 16), changed & 1)) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-1846660506, changed, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda$-1846660506.<anonymous> (AppBar.kt:845)");
            }

            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            // Moves the composer past this group so the next group lines up.
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((androidx.compose.foundation.layout.RowScope) scope, (androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
