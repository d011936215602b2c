/*
 * Creates two shared composable lambdas when the class is initialized: an ok-button label and an
 * extensive-logs title. Each wraps a stateless function object that calls back into a public
 * static bridge here, which runs a private body. Each body decides from the changed flags whether
 * to skip, and otherwise passes a looked-up string to t6_2.j. INSTANCE and its getters hand the
 * same two wrappers to every caller.
 */
package app.daytime;

import app.di4.StringResources2;
import app.compose.internal.t6_2;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsScreenSingletons {
    public static final SettingsScreenSingletons INSTANCE;
    /**
     * Set only in the static initializer and returned by getOkButtonContent.
     */
    private static Function3<RowScope, Composer, Integer, Unit> okButtonLambda;
    private static Function2<Composer, Integer, Unit> extensiveLogsLambda;

    /**
     * Public entry for SettingsScreenOkButtonContent.invoke, which cannot call the private body
     * directly.
     */
    public static Unit settingsScreenOkButton(final RowScope rowScope, final Composer composer, final int changed) {
        return settingsScreenOkButtonBody(rowScope, composer, changed);
    }

    public static Unit extensiveLogsItem(final Composer composer, final int changed) {
        return extensiveLogsItemBody(composer, changed);
    }

    static {
        INSTANCE = new SettingsScreenSingletons();
        // Each key here equals the key its body passes to traceEventStart. The false argument
        // makes the wrapper untracked.
        SettingsScreenSingletons.okButtonLambda = (Function3<RowScope, Composer, Integer, Unit>)(Function3)ComposableLambdaKt.composableLambdaInstance(-1079298001, false, new SettingsScreenOkButtonContent());
        SettingsScreenSingletons.extensiveLogsLambda = (Function2<Composer, Integer, Unit>)(Function2)ComposableLambdaKt.composableLambdaInstance(-1544342346, false, new ExtensiveLogsContent());
    }

    /**
     * Runs the body unless shouldExecute returns false. The first test is false only when 0x10 is set and 0x1
     * is clear.
     */
    private static final Unit settingsScreenOkButtonBody(final RowScope rowScope, final Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter((Object)rowScope, "$this$TextButton");
        // Example: changed 0x10 gives 0x10 & 0x11 = 0x10, so the first argument is false. Changed
        // 0x11 gives 0x11 ≠ 0x10, so the body runs.
        if (!composer.shouldExecute((changed & 0x11) != 0x10, changed & 0x1)) {
            composer.skipToGroupEnd();
        }
        else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1079298001, changed, -1, "com.example.za.ui.settings.ComposableSingletons$SettingsScreenKt.lambda$-1079298001.<anonymous> (SettingsScreen.kt:404)");
            }
            // 17039370 is android.R.string.ok
            t6_2.j(StringResources_androidKt.stringResource(17039370, composer, 6), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            // Ends the trace only under the same check that started it, keeping start and end
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit extensiveLogsItemBody(final Composer composer, final int changed) {
        // Non-scoped lambdas test mask 0x3. Example: changed 0x2 may skip, while changed 0x3 gives
        // 0x3 ≠ 0x2 and runs.
        if (!composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
            composer.skipToGroupEnd();
        }
        else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1544342346, changed, -1, "com.example.za.ui.settings.ComposableSingletons$SettingsScreenKt.lambda$-1544342346.<anonymous> (SettingsScreen.kt:384)");
            }
            // Uses the app's extensive_logs_title resource, looked up through the current composer
            // each time the body runs.
            t6_2.j(StringResources_androidKt.stringResource(StringResources2.extensive_logs_title, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getOkButtonContent() {
        return SettingsScreenSingletons.okButtonLambda;
    }

    /**
     * Returns the single shared wrapper built in the static initializer.
     */
    public final Function2<Composer, Integer, Unit> getExtensiveLogsContent() {
        return SettingsScreenSingletons.extensiveLogsLambda;
    }
}
