/*
 * Builds four shared composable lambdas once, during class initialization, and stores them in
 * static fields. Each is a small function object (CancelButtonContent, OkButtonContent,
 * EmptyContent, PlaceholderContent) wrapped by composableLambdaInstance under a fixed key. When
 * invoked, the object calls a public static bridge here, which calls a private body. Each body
 * asks the composer whether to run, optionally traces, and either skips the group or emits its
 * content. Callers reach the cancel and ok wrappers through INSTANCE and its two getters.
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

public final class DayTimePickerDialogSingletons {
    /**
     * Created in the static initializer. The getters are instance methods, so callers go through
     * this object to reach the static lambda fields.
     */
    public static final DayTimePickerDialogSingletons INSTANCE;
    /**
     * Assigned only in the static initializer, then returned unchanged by getCancelButtonContent,
     * so every caller shares one wrapper.
     */
    private static Function3<RowScope, Composer, Integer, Unit> cancelButtonLambda;
    private static Function3<RowScope, Composer, Integer, Unit> okButtonLambda;
    /**
     * Wraps EmptyContent, whose body emits no content.
     */
    private static Function2<Composer, Integer, Unit> emptyLambda;
    private static Function2<Composer, Integer, Unit> timePickerPlaceholderLambda;

    /**
     * Public bridge so CancelButtonContent.invoke can reach the private cancelButtonBody. The
     * changed Integer is unboxed on the way in.
     */
    public static Unit cancelButton(final RowScope rowScope, final Composer composer, final int changed) {
        return cancelButtonBody(rowScope, composer, changed);
    }

    public static Unit emptyContent(final Composer composer, final int changed) {
        return emptyBody(composer, changed);
    }

    public static Unit okButton(final RowScope rowScope, final Composer composer, final int changed) {
        return okButtonBody(rowScope, composer, changed);
    }

    public static Unit placeholderContent(final Composer composer, final int changed) {
        return placeholderBody(composer, changed);
    }

    static {
        INSTANCE = new DayTimePickerDialogSingletons();
        // The key passed to composableLambdaInstance is the same number the matching body passes
        // to traceEventStart. The false argument creates the wrapper untracked.
        DayTimePickerDialogSingletons.cancelButtonLambda = (Function3<RowScope, Composer, Integer, Unit>)(Function3)ComposableLambdaKt.composableLambdaInstance(612952244, false, new CancelButtonContent());
        DayTimePickerDialogSingletons.okButtonLambda = (Function3<RowScope, Composer, Integer, Unit>)(Function3)ComposableLambdaKt.composableLambdaInstance(883349931, false, new OkButtonContent());
        DayTimePickerDialogSingletons.emptyLambda = (Function2<Composer, Integer, Unit>)(Function2)ComposableLambdaKt.composableLambdaInstance(-1074752133, false, new EmptyContent());
        DayTimePickerDialogSingletons.timePickerPlaceholderLambda = (Function2<Composer, Integer, Unit>)(Function2)ComposableLambdaKt.composableLambdaInstance(1696175170, false, new PlaceholderContent());
    }

    /**
     * The body is skipped only when shouldExecute returns false. shouldExecute receives whether changed & 0x3 differs from
     * 0x2, and bit 0x1.
     */
    private static final Unit placeholderBody(final Composer composer, final int changed) {
        // Example: changed 0x2 gives 0x2 & 0x3 = 0x2, so the first test is false and the force bit
        // is 0, and the composer may skip. Changed 0x0 gives 0 ≠ 0x2, so the body runs.
        if (!composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
            // Skipping to the group end keeps what this group composed before, instead of emitting
            // nothing.
            composer.skipToGroupEnd();
        }
        else {
            // Trace start and end sit under the same check, so no trace event is recorded when no
            // trace is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1696175170, changed, -1, "com.example.za.ui.settings.ComposableSingletons$DayTimePickerDialogKt.lambda$1696175170.<anonymous> (DayTimePickerDialog.kt:259)");
            }
            // The label is a fixed literal, not a string resource. The composer is passed through
            // so the call joins the current composition.
            t6_2.j("TimePicker placeholder", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit cancelButtonBody(final RowScope rowScope, final Composer composer, final int changed) {
        // Fails at once with a message naming the receiver if rowScope is null, before any
        // composer call.
        Intrinsics.checkNotNullParameter((Object)rowScope, "$this$TextButton");
        // Row-scope lambdas test mask 0x11. Example: changed 0x10 gives 0x10, so the first test is
        // false and the body may be skipped. Changed 0x0 gives 0 ≠ 0x10, so it runs.
        if (!composer.shouldExecute((changed & 0x11) != 0x10, changed & 0x1)) {
            composer.skipToGroupEnd();
        }
        else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(612952244, changed, -1, "com.example.za.ui.settings.ComposableSingletons$DayTimePickerDialogKt.lambda$612952244.<anonymous> (DayTimePickerDialog.kt:220)");
            }
            // stringResource reads through the composer, so the lookup must happen inside this
            // composition, on each run of the body.
            t6_2.j(StringResources_androidKt.stringResource(StringResources2.cancel, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit okButtonBody(final RowScope rowScope, final Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter((Object)rowScope, "$this$TextButton");
        if (!composer.shouldExecute((changed & 0x11) != 0x10, changed & 0x1)) {
            composer.skipToGroupEnd();
        }
        else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(883349931, changed, -1, "com.example.za.ui.settings.ComposableSingletons$DayTimePickerDialogKt.lambda$883349931.<anonymous> (DayTimePickerDialog.kt:227)");
            }
            // Same shape as cancelButtonBody, but it looks up the app's own ok string resource
            // rather than a platform one.
            t6_2.j(StringResources_androidKt.stringResource(StringResources2.ok, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * When this body runs it only starts and ends the optional trace, so the slot composes to no
     * content.
     */
    private static final Unit emptyBody(final Composer composer, final int changed) {
        if (!composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
            composer.skipToGroupEnd();
        }
        else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1074752133, changed, -1, "com.example.za.ui.settings.ComposableSingletons$DayTimePickerDialogKt.lambda$-1074752133.<anonymous> (DayTimePickerDialog.kt:242)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the same wrapper object on every call.
     */
    public final Function3<RowScope, Composer, Integer, Unit> getCancelButtonContent() {
        return DayTimePickerDialogSingletons.cancelButtonLambda;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getOkButtonContent() {
        return DayTimePickerDialogSingletons.okButtonLambda;
    }
}
