/*
 * Empty row-scoped composable body that AppBarSingletons wraps as slot376. It ignores its
 * RowScope.
 */
package app.compose.internal;

final class NoOpSlot376 implements kotlin.jvm.functions.Function3 {

    public static final NoOpSlot376 INSTANCE = new NoOpSlot376();

    public final void invoke(androidx.compose.foundation.layout.RowScope scope, androidx.compose.runtime.Composer composer, int changed) {
        // With changed = 48, 48 & 17 = 16, so no change is reported and the composer may skip.
        // With changed = 17 the result is 17, so the empty body runs.
        if (composer.shouldExecute(((changed & 0x11) != 16), changed & 1)) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-1401945836, changed, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda$-1401945836.<anonymous> (AppBar.kt:376)");
            }

            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            // Moves the composer past this group's contents so later groups stay aligned.
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((androidx.compose.foundation.layout.RowScope) scope, (androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
