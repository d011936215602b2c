/*
 * Holds five Compose lambdas, each built once at class load from a key and a small function
 * object, plus the static content methods those objects call. For RegisterWithCodeButtonLambda and
 * DebugDialogContentLambda, control runs from the wrapper to a public content method and then to
 * its private body. Each body asks the composer whether to run, brackets its work with optional
 * trace events, and either passes a fixed label to t6_2.j or builds dialog content. Four of the
 * lambdas are read through getters on INSTANCE.
 */
package app.about;

import androidx.compose.foundation.layout.RowScope;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.Composer;



import app.compose.internal.t6_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final public class ComposableSingletons {
    /**
     * Single instance through which callers reach the four getters; the lambdas are static, so
     * every access shares the same objects.
     */
    public final static ComposableSingletons INSTANCE = new ComposableSingletons();

    /**
     * Each of the five fields is created once at class load, and its key equals the trace key of
     * one private body below; this one matches setAndRestartBody.
     */
    private static Function3<RowScope, Composer, Integer, Unit> setAndRestartLambda = (Function3) ComposableLambdaKt.composableLambdaInstance(748724989,
            false, new AboutFooterLambda());

    /**
     * Its key matches the trace key in cancelButtonBody.
     */
    private static Function3<RowScope, Composer, Integer, Unit> cancelLambda = (Function3) ComposableLambdaKt.composableLambdaInstance(484077499, false,
            new AboutHeaderLambda());

    /**
     * Typed Function2 with no RowScope receiver; its key matches debugScreenBody.
     */
    private static Function2<Composer, Integer, Unit> debugScreenLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(1703931497,
            false, new AboutTitleLambda());

    /**
     * Wraps RegisterWithCodeButtonLambda, which reaches registerWithCodeBody, the body whose trace
     * key equals this field's key.
     */
    private static Function3<RowScope, Composer, Integer, Unit> registerWithCodeLambda =
            (Function3) ComposableLambdaKt.composableLambdaInstance(-1434166784, false,
                    new RegisterWithCodeButtonLambda());

    /**
     * Wraps DebugDialogContentLambda, which reaches debugDialogBody; unlike the other four fields
     * it has no getter.
     */
    private static Function2<Composer, Integer, Unit> debugDialogLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(1680538413,
            false, new DebugDialogContentLambda());

    /**
     * The argument is ignored; this always returns Unit.INSTANCE.
     */
    public static Unit booleanContent(boolean it) {
        return booleanBody(it);
    }

    /**
     * Receives an unboxed value from BooleanCallbackLambda, so a null Boolean there fails during
     * unboxing before reaching this method.
     */
    private static final Unit booleanBody(boolean it) {
        return Unit.INSTANCE;
    }

    /**
     * Takes no input and always returns Unit.INSTANCE.
     */
    public static Unit emptyContent() {
        // Reached from EmptyCallbackLambda, the no-op that debugDialogBody remembers and passes as
        // its Function0 argument.
        return emptyBody();
    }

    private static final Unit emptyBody() {
        return Unit.INSTANCE;
    }

    /**
     * Each getter returns the shared static object, so repeated calls give the same instance.
     */
    public final Function3<RowScope, Composer, Integer, Unit> getRegisterWithCodeLambda() {
        return registerWithCodeLambda;
    }

    public final Function2<Composer, Integer, Unit> getDebugScreenLambda() {
        return debugScreenLambda;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getCancelLambda() {
        return cancelLambda;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getSetAndRestartLambda() {
        return setAndRestartLambda;
    }

    /**
     * Each public content method only forwards to its private body, so that wrapper classes
     * elsewhere in the package can reach it.
     */
    public static Unit cancelButtonContent(RowScope $this$Button, Composer $composer, int $changed) {
        return cancelButtonBody($this$Button, $composer, $changed);
    }

    public static Unit setAndRestartContent(RowScope $this$Button, Composer $composer,
                                            int $changed) {
        return setAndRestartBody($this$Button, $composer, $changed);
    }

    public static Unit registerWithCodeContent(RowScope $this$OutlinedButton,
                                               Composer $composer, int $changed) {
        return registerWithCodeBody($this$OutlinedButton, $composer, $changed);
    }

    public static Unit debugDialogContent(Composer $composer, int $changed) {
        return debugDialogBody($composer, $changed);
    }

    public static Unit debugScreenContent(Composer $composer, int $changed) {
        return debugScreenBody($composer, $changed);
    }

    /**
     * The three RowScope bodies share one shape: reject a null receiver, ask the composer whether
     * to run, open a trace, pass a fixed label to t6_2.j, and close the trace.
     */
    private static final Unit setAndRestartBody(RowScope $this$Button, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // With $changed 16, ($changed & 17) is 16, so the first argument is false and bit 1 is
        // clear. With 17 the first argument is still false but bit 1 is set, and with 0 the first
        // argument is true.
        if ($composer.shouldExecute(($changed & 17) != 16, 1 & $changed)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(748724989, $changed, -1, "com.velrino.za.ui.about.ComposableSingletons$DebugDialogKt.lambda$748724989.<anonymous> (DebugDialog.kt:49)");
            }

            // The label is the only argument that differs between this call and those in the other
            // three bodies.
            t6_2.j("Set and restart", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            // Taken only when shouldExecute returns false; then no text is emitted.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit cancelButtonBody(RowScope $this$Button, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        if ($composer.shouldExecute(($changed & 17) != 16, 1 & $changed)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(484077499, $changed, -1, "com.velrino.za.ui.about.ComposableSingletons$DebugDialogKt.lambda$484077499.<anonymous> (DebugDialog.kt:56)");
            }

            t6_2.j("Cancel", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit registerWithCodeBody(RowScope $this$OutlinedButton,
                                                   Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
        if ($composer.shouldExecute(($changed & 17) != 16, 1 & $changed)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1434166784, $changed, -1, "com.velrino.za.ui.about.ComposableSingletons$DebugDialogKt.lambda$-1434166784.<anonymous> (DebugDialog.kt:112)");
            }

            t6_2.j("register with code", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private final static Unit debugDialogBody(Composer $composer, int $changed) {
        // The Function2 bodies test mask 3 against 2 instead of 17 against 16. A $changed of 2
        // gives false for the first argument, while 0 or 3 gives true.
        if ($composer.shouldExecute(($changed & 3) != 2, 1 & $changed)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1680538413, $changed, -1, "com.velrino.za.ui.about.ComposableSingletons$DebugDialogKt.lambda$1680538413.<anonymous> (DebugDialog.kt:122)");
            }

            // Both callbacks are remembered so they are created only once per composition.
            Object booleanCallback = $composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            // Empty marks a slot that has nothing stored yet; only then is a new lambda created
            // and saved.
            if (booleanCallback == composerCompanion.getEmpty()) {
                booleanCallback = new BooleanCallbackLambda();
                $composer.updateRememberedValue(booleanCallback);
            }

            Function1 onBooleanChange = (Function1) booleanCallback;
            // This read comes after the first, so it gets the next slot, which holds the no-op
            // Function0.
            Object emptyCallback = $composer.rememberedValue();
            if (emptyCallback == composerCompanion.getEmpty()) {
                emptyCallback = new EmptyCallbackLambda();
                $composer.updateRememberedValue(emptyCallback);
            }

            // Passes true for both flags and the two remembered no-ops, so callbacks from this
            // content only return Unit.
            DebugDialogKt.access$DebugDialogContent(true, true, onBooleanChange, (Function0) emptyCallback, $composer, 3510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private final static Unit debugScreenBody(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, 1 & $changed)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1703931497, $changed, -1, "com.velrino.za.ui.about.ComposableSingletons$DebugDialogKt.lambda$1703931497.<anonymous> (DebugDialog.kt:40)");
            }

            // Makes the same call as the RowScope bodies with the label Debug screen; this body
            // has no receiver to check.
            t6_2.j("Debug screen", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
