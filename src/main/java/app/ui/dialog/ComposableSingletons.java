/*
 * Holds two composable lambdas, built once when the class is initialised from DialogButtonLambda
 * and SubscribeDialogLambda. When invoked, those lambdas call the public render...Lambda bridges
 * here, which forward to private bodies. One body resolves StringResources2.ok and passes it to
 * t6_2.j under a RowScope receiver. The other resolves StringResources2.subscribe and
 * StringResources2.error_activating and shows ZaErrorDialog with a remembered EmptyCallback. Each
 * body runs only when shouldExecute allows it and otherwise calls skipToGroupEnd.
 */
package app.ui.dialog;

import androidx.compose.foundation.layout.RowScope;

import app.di4.StringResources2;

import kotlin.Unit;

import app.compose.internal.t6_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Cached composable lambdas used by {@code ZaAlertDialog}.
 */
public final class ComposableSingletons {

    /**
     * getButtonLambda is the only instance method, and it reads a static field, so every instance
     * returns the same lambda.
     */
    public static final ComposableSingletons instance = new ComposableSingletons();

    /** Composable content of the "Ok" button. */
    private static Function3<RowScope, Composer, Integer, Unit> buttonLambda =
            (Function3)
                    ComposableLambdaKt.composableLambdaInstance(1729197135, false, new DialogButtonLambda());

    /** Composable content that shows the subscribe error dialog. */
    private static Function2<Composer, Integer, Unit> dialogLambda =
            (Function2)
                    ComposableLambdaKt.composableLambdaInstance(296530669, false, new SubscribeDialogLambda());

    /** No-op tap handler used by the subscribe error dialog. */
    public static Unit empty() { return unit(); }

    /**
     * Entry point for DialogButtonLambda.invoke; it forwards unchanged to the private
     * renderOkButton.
     */
    public static Unit renderOkButtonLambda(RowScope $this$Button, Composer $composer, int $dirty) {
        return renderOkButton($this$Button, $composer, $dirty);
    }

    /**
     * Entry point for SubscribeDialogLambda.invoke; it forwards unchanged to the private
     * renderSubscribeAlert.
     */
    public static Unit renderSubscribeDialogLambda(Composer $composer, int $dirty) {
        return renderSubscribeAlert($composer, $dirty);
    }

    /** Button content that renders the localized "Ok" label. */
    private static final Unit renderOkButton(RowScope $this$Button, Composer $composer, int $dirty) {
        // Throws before any composer call when the RowScope receiver is null, so no group or trace
        // work is started.
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // Runs the body unless $dirty has bit 4 set and bit 0 clear: $dirty 16 masks to 16, which
        // allows a skip, while 17 masks to 17 and 0 masks to 0, which both force execution.
        if ($composer.shouldExecute(($dirty & 0x11) != 16, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1729197135, $dirty, -1, "com.velrino.za.ui.dialog.ComposableSingletons$ZaAlertDialogKt.lambda$1729197135.<anonymous> (ZaAlertDialog.kt:66)");
            }
            // The string is resolved on every executed pass and goes in as the first argument to
            // t6_2.j; the other arguments stay null, zero or false.
            String text = StringResources_androidKt.stringResource(StringResources2.ok, $composer, 0);
            t6_2.j(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, $composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skip, whatever this group composed last time is kept as it was.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /** Subscribe error dialog content. Wraps {@code ZaErrorDialog}. */
    private static final Unit renderSubscribeAlert(Composer $composer, int $dirty) {
        // Same skip rule as the button but with mask 3: $dirty 2 allows a skip, while 0 or any odd
        // value runs the body.
        if ($composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(296530669, $dirty, -1, "com.velrino.za.ui.dialog.ComposableSingletons$ZaAlertDialogKt.lambda$296530669.<anonymous> (ZaAlertDialog.kt:76)");
            }
            String title = StringResources_androidKt.stringResource(StringResources2.subscribe, $composer, 0);
            String message = StringResources_androidKt.stringResource(StringResources2.error_activating, $composer, 0);
            // A new EmptyCallback is made only when the value read back equals Composer.Companion.getEmpty().
            // Otherwise the earlier object is passed to ZaErrorDialog again.
            Object onClick = $composer.rememberedValue();
            if (onClick == Composer.Companion.getEmpty()) {
                onClick = new EmptyCallback();
                $composer.updateRememberedValue(onClick);
            }
            ZaAlertDialogKt.ZaErrorDialog(title, message, (Function0) onClick, $composer, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit unit() {
        return Unit.INSTANCE;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getButtonLambda() { return buttonLambda; }
}
