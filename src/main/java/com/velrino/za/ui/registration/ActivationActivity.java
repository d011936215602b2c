/*
 * Shows the activation screen in Compose, passing in the ACTIVATION_CODE string and the
 * OPEN_SUBSCRIPTION flag read from the launching intent. onCreate sets the content to a composable
 * lambda built from ActivationTitleContent. activationScreenContent wraps ActivationButtonContent
 * in ZaMainTheme, and activationFormContent renders MainActivationScreen with the same two values.
 * Both static content methods follow one pattern: they run the body only when the composer says
 * they must, put optional trace markers around it, and otherwise skip to the group end.
 */
package com.velrino.za.ui.registration;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.log.Logger;
import app.registration.ActivationButtonContent;
import app.registration.ActivationTitleContent;
import app.registration.MainActivationScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ui.ZaThemeKt;

public final class ActivationActivity extends ComponentActivity {

    public final static ActivationActivity.Companion companion;

    public static final int STABILITY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.logInfo("Activation - onCreate");

        // getStringExtra gives null when the extra is missing and getBooleanExtra falls back to
        // false, so either value may be absent without failing here.
        String activationCode = this.getIntent().getStringExtra("ACTIVATION_CODE");
        boolean openSubscription = this.getIntent().getBooleanExtra("OPEN_SUBSCRIPTION", false);

        // The lambda key here is the same number that activationScreenContent passes to
        // traceEventStart.
        ComponentActivityKt.setContent(
                this,
                null,
                (Function2) ComposableLambdaKt.composableLambdaInstance(
                        -2069077319,
                        true,
                        new ActivationTitleContent(activationCode, openSubscription)
                )
        );
    }

    public static final Unit getActivationScreen(final String activationCode, final boolean openSubscription, Composer composer, final int changed) {
        return activationScreenContent(activationCode, openSubscription, composer, changed);
    }

    private static final Unit activationScreenContent(
        String activationCode,
        boolean openSubscription,
        Composer composer,
        int changed
    ) {
        // The body can be skipped only when the low two bits of changed equal 2 and the composer
        // allows skipping. With changed = 2 the first argument is false, so skipToGroupEnd may
        // run. With changed = 3, 3 != 2 is true, which forces the body to run.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Trace markers are written only while a trace is being recorded.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -2069077319,
                    changed,
                    -1,
                    "com.velrino.za.ui.registration.ActivationActivity.onCreate.<anonymous> (ActivationActivity.kt:17)"
                );
            }

            // The inner lambda is remembered across recompositions under key 1072021499, the same
            // key that activationFormContent traces.
            ZaThemeKt.ZaMainTheme(
                (Function2) ComposableLambdaKt.rememberComposableLambda(
                    1072021499,
                    true,
                    new ActivationButtonContent(activationCode, openSubscription),
                    composer,
                    54
                ),
                composer,
                6
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    public static final Unit getActivationForm(final String activationCode, final boolean openSubscription, Composer composer, final int changed) {
        return activationFormContent(activationCode, openSubscription, composer, changed);
    }

    private static final Unit activationFormContent(
        String activationCode,
        boolean openSubscription,
        Composer composer,
        int changed
    ) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1072021499,
                    changed,
                    -1,
                    "com.velrino.za.ui.registration.ActivationActivity.onCreate.<anonymous>.<anonymous> (ActivationActivity.kt:18)"
                );
            }

            MainActivationScreenKt.MainActivationScreen(
                activationCode,
                openSubscription, composer,
                0,
                0
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping reuses what the previous composition emitted for this group.
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    static {
        companion = new ActivationActivity.Companion(null);
        STABILITY = 8;
    }

    public final static class Companion {
        private Companion() {}

        public Companion(final DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
