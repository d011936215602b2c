/*
 * Holds two composable lambda singletons for the send-logs activity, each built once in a static
 * initializer from a stateless wrapper that calls back into this class. The path starts at
 * getButtonLambda: buttonLambda's body is PreviewLambdaWrapper, which reaches buttonLambdaContent;
 * that method passes textLambda to ThemeKt.AppTheme. textLambda's body is TextLambdaWrapper, which
 * reaches textLambdaContent, and that renders SendLogsScreenKt.SendLogsScreen. So the screen is
 * always drawn inside the app theme when reached through getButtonLambda.
 */
package app.logs.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import j1.ComposableLambdaKt;

import ji.Unit;

import theme.ThemeKt;

import zi.Function2;

/**
 * Composable lambda singletons for the send-logs activity.
 */
public final class SendLogActivityComposables {
    public static final SendLogActivityComposables INSTANCE = new SendLogActivityComposables();

    /** Lambda that shows the send-logs screen. */
    private static Function2<Composer, Integer, Unit> textLambda = (Function2<Composer, Integer, Unit>)
            (Function2) ComposableLambdaKt.composableLambdaInstance(-1870178989, false, new TextLambdaWrapper());

    /** Lambda that shows {@link #textLambda} inside the app theme. */
    private static Function2<Composer, Integer, Unit> buttonLambda = (Function2<Composer, Integer, Unit>)
            (Function2) ComposableLambdaKt.composableLambdaInstance(440040593, false, new PreviewLambdaWrapper());

    public final Function2<Composer, Integer, Unit> getButtonLambda() {
        return buttonLambda;
    }

    /**
     * Public entry used by TextLambdaWrapper, since textLambdaContent is private.
     */
    public static Unit textContent(Composer composer, int i) {
        return textLambdaContent(composer, i);
    }

    /**
     * Public entry used by PreviewLambdaWrapper, since buttonLambdaContent is private.
     */
    public static Unit buttonContent(Composer composer, int i) {
        return buttonLambdaContent(composer, i);
    }

    private static final Unit buttonLambdaContent(Composer composer, int i2) {
        // The first argument is false only when the low two bits of i2 equal 2, for example i2 = 2
        // or 6, and true for i2 = 0, 1 or 3; when B returns false the else branch calls y and
        // nothing is emitted.
        if (composer.B((i2 & 3) != 2, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace events are emitted only while a trace is in progress, and each start is
                // matched by the traceEventEnd call below under the same check.
                ComposerKt.traceEventStart(440040593, i2, -1, "com.velrino.za.logs.ui.ComposableSingletons$SendLogActivityKt.lambda$440040593.<anonymous> (SendLogActivity.kt:136)");
            }
            // textLambda is read here at composition time, not during class initialization, so its
            // declaration order relative to buttonLambda does not matter for this call.
            ThemeKt.AppTheme(textLambda, composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.y();
        }
        return Unit.INSTANCE;
    }

    private static final Unit textLambdaContent(Composer composer, int i2) {
        // Same check as in buttonLambdaContent: the first argument is false only when i2 & 3
        // equals 2.
        if (composer.B((i2 & 3) != 2, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1870178989, i2, -1, "com.velrino.za.logs.ui.ComposableSingletons$SendLogActivityKt.lambda$-1870178989.<anonymous> (SendLogActivity.kt:137)");
            }
            SendLogsScreenKt.SendLogsScreen(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.y();
        }
        return Unit.INSTANCE;
    }
}
