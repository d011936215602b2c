/*
 * Builds three composable lambda singletons for the send-logs screen in static initializers, each
 * wrapping a stateless class that calls back into this class. bodyLambda renders the
 * please_tell_us_problem string, buttonLambda renders the submit string from inside a RowScope,
 * and placeholderLambda renders SendLogsContent in the READY state with EmptyLogsCallbacks. Public
 * getters expose bodyLambda and buttonLambda. Every content method follows one pattern: check the
 * composer flags, optionally start a trace, emit content, end the trace, and return Unit.INSTANCE,
 * or call y on the composer when the check fails.
 */
package app.logs.ui;

import a0.RowScope;

import aj.Intrinsics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import j1.ComposableLambdaKt;

import ji.Unit;

import res.StringIds;

import app.ui.drawable.StringResources_androidKt;

import app.compose.internal.t6_2;

import zi.Function2;
import zi.Function3;

/**
 * Composable lambda singletons for the send-logs screen.
 */
public final class SendLogsScreenComposables {
    public static final SendLogsScreenComposables INSTANCE = new SendLogsScreenComposables();

    /** Lambda that shows the problem description prompt. */
    private static Function2<Composer, Integer, Unit> bodyLambda = (Function2<Composer, Integer, Unit>)
            (Function2) ComposableLambdaKt.composableLambdaInstance(447896022, false, new SendLogsBodyLambda());

    /** Lambda that shows the submit button text. */
    private static Function3<RowScope, Composer, Integer, Unit> buttonLambda =
            (Function3<RowScope, Composer, Integer, Unit>)
                    (Function3) ComposableLambdaKt.composableLambdaInstance(1120625580, false, new SendLogsButtonLambda());

    /** Lambda that shows the send-logs content in the ready state with no-op callbacks. */
    private static Function2<Composer, Integer, Unit> placeholderLambda = (Function2<Composer, Integer, Unit>)
            (Function2) ComposableLambdaKt.composableLambdaInstance(-1217498109, false, new SendLogsPlaceholderLambda());

    public final Function2<Composer, Integer, Unit> getBodyLambda() {
        return bodyLambda;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getButtonLambda() {
        return buttonLambda;
    }

    /**
     * Public entry used by SendLogsBodyLambda, since bodyLambdaContent is private.
     */
    public static Unit bodyContent(Composer composer, int i) {
        return bodyLambdaContent(composer, i);
    }

    /**
     * Public entry used by SendLogsPlaceholderLambda, since placeholderLambdaContent is private.
     */
    public static Unit placeholderContent(Composer composer, int i) {
        return placeholderLambdaContent(composer, i);
    }

    /**
     * Public entry used by SendLogsButtonLambda, since buttonLambdaContent is private.
     */
    public static Unit buttonContent(RowScope rowScope, Composer composer, int i) {
        return buttonLambdaContent(rowScope, composer, i);
    }

    private static final Unit buttonLambdaContent(RowScope rowScope, Composer composer, int i2) {
        Intrinsics.f(rowScope, "$this$Button");
        // Unlike the two-argument lambdas, this masks with 17 and compares with 16: for i2 = 16 or
        // 18 the first argument is false, while for i2 = 0 or 17 it is true.
        if (composer.B((i2 & 17) != 16, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing is bracketed by isTraceInProgress checks on both sides, so a start is
                // only paired with an end when tracing is active.
                ComposerKt.traceEventStart(1120625580, i2, -1, "com.velrino.za.logs.ui.ComposableSingletons$SendLogsScreenKt.lambda$1120625580.<anonymous> (SendLogsScreen.kt:186)");
            }
            // Called with the same argument shape as in bodyLambdaContent, except that the fifth
            // argument is j3.w_2.f(20) instead of 0L and the trailing integers are 24576 and
            // 262126 instead of 0 and 262142.
            t6_2.j(
                    StringResources_androidKt.stringResource(StringIds.submit, composer, 0),
                    null,
                    0L,
                    null,
                    j3.w_2.f(20),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0, false, 0, 0, null, null,
                    composer, 24576, 0,
                    262126
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.y();
        }
        return Unit.INSTANCE;
    }

    private static final Unit bodyLambdaContent(Composer composer, int i) {
        // Same check as in SendLogActivityComposables: the first argument is false only when i & 3
        // equals 2, for example i = 2 or 6.
        if (composer.B((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(447896022, i, -1, "com.velrino.za.logs.ui.ComposableSingletons$SendLogsScreenKt.lambda$447896022.<anonymous> (SendLogsScreen.kt:172)");
            }
            // The prompt text is resolved from StringIds.please_tell_us_problem through
            // StringResources_androidKt.stringResource with the current composer and passed as the
            // first argument; all other arguments are left at null, zero or false.
            t6_2.j(StringResources_androidKt.stringResource(StringIds.please_tell_us_problem, composer, 0), null, 0L, null, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.y();
        }
        return Unit.INSTANCE;
    }

    private static final Unit placeholderLambdaContent(Composer composer, int i) {
        // Same flag check as bodyLambdaContent; when it fails, y is called and no content is
        // built.
        if (composer.B((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1217498109, i, -1, "com.velrino.za.logs.ui.ComposableSingletons$SendLogsScreenKt.lambda$-1217498109.<anonymous> (SendLogsScreen.kt:198)");
            }
            // A new EmptyLogsCallbacks is created each time this branch runs; its methods do
            // nothing, so submitting or dismissing in this content has no effect.
            EmptyLogsCallbacks callbacks = new EmptyLogsCallbacks();
            // LogsState.READY is fixed here, so this lambda always shows the ready state
            // regardless of any real sending progress.
            SendLogsScreenKtKt.SendLogsContent(LogsState.READY, callbacks, composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.y();
        }
        return Unit.INSTANCE;
    }
}
