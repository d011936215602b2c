/*
 * Holds two composable lambdas, each created once in a static field. The themed one renders
 * ZaMainTheme around the plain one, and the plain one renders MainNavScreen. Callers reach them
 * through INSTANCE and getThemedMainScreenContent, the only accessor, so the plain lambda is used
 * only inside the themed one.
 */
package app.mainnav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.ZaThemeKt;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * Its key, 1941253192, is the same number renderMainScreen passes to traceEventStart.
     */
    private static Function2<Composer, Integer, Unit> mainScreenContent = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1941253192, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons.renderMainScreen((Composer) composer, ((Integer) changed).intValue());
        }
    });
    /**
     * Its key, -1158097846, is likewise reused by the trace call in renderThemedMainScreen.
     */
    private static Function2<Composer, Integer, Unit> themedMainScreenContent = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1158097846, false, new Function2() {
        @Override
        public final Object invoke(Object composer, Object changed) {
            return ComposableSingletons.renderThemedMainScreen((Composer) composer, ((Integer) changed).intValue());
        }
    });

    public final Function2<Composer, Integer, Unit> getThemedMainScreenContent() {
        return themedMainScreenContent;
    }

    private static final Unit renderMainScreen(Composer composer, int changed) {
        // When changed & 3 equals 2, no input changed and the composer may skip. For example, changed = 6
        // gives 2, while changed = 1 gives 1 and asks for execution.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Trace start and trace end both run only while tracing is on, so each event started
            // here is closed after MainNavScreen returns.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1941253192, changed, -1, "com.example.app.ui.main.activity.ComposableSingletons$MainActivityKt.lambda$1941253192.<anonymous> (MainActivity.kt:26)");
            }
            MainNavScreenKt.MainNavScreen(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, skipToGroupEnd lets the composer pass over this group's content
            // without running it.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit renderThemedMainScreen(Composer composer, int changed) {
        // Same skip rule as renderMainScreen: with changed = 2, the first argument is false and
        // the composer may skip.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1158097846, changed, -1, "com.example.app.ui.main.activity.ComposableSingletons$MainActivityKt.lambda$-1158097846.<anonymous> (MainActivity.kt:25)");
            }
            // The plain lambda is handed to ZaMainTheme as its content, together with this
            // composer.
            ZaThemeKt.ZaMainTheme(mainScreenContent, composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
