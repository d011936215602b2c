/*
 * Groups fixed composable pieces of the email registration screen: a dialog icon, an email address
 * label, Yes and No button texts, and the full content rendered with a default EmailRegUiState and
 * a do-nothing listener. Each piece is wrapped once, at class load, by
 * ComposableLambdas.composableLambdaInstance around a small slot object, and getters expose the
 * stored lambdas. Slot objects call the public static ...Content methods, which forward to private
 * bodies. Each body tests the changed flags and then either renders through the composer or calls
 * skipToGroupEnd.
 */
package registration.email;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.w_2;

import app.compose.internal.IconComposables;
import app.compose.internal.TextComposables;

import core.Unit;

import functions.Function2;
import functions.Function3;

import icons.IconSet;

import lambdas.ComposableLambdas;

import androidx.compose.foundation.layout.RowScope;

import app.di4.StringResources2;

import resources.StringResources;

import support.Checks;

import vectors.DialogIconVector;

public final class EmailRegistrationComposables {

    /**
     * A single shared instance through which the getters are reached; the lambdas themselves are
     * static, so every caller sees the same objects.
     */
    public static final EmailRegistrationComposables instance = new EmailRegistrationComposables();
    /**
     * Each lambda gets its own fixed integer key and false as the second argument. The same key is
     * repeated in the matching body's w_2.Y call.
     */
    private static Function3<RowScope, Composer, Integer, Unit> yesButtonLambda = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdas.composableLambdaInstance(483263630, false, new YesButtonSlot());

    private static Function3<RowScope, Composer, Integer, Unit> noButtonLambda = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdas.composableLambdaInstance(-839915316, false, new NoButtonSlot());

    private static Function2<Composer, Integer, Unit> dialogIconLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdas.composableLambdaInstance(689981659, false, new DialogIconContent());

    private static Function2<Composer, Integer, Unit> emailAddressLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdas.composableLambdaInstance(28392186, false, new EmailAddressContent());

    private static Function2<Composer, Integer, Unit> registrationScreenLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdas.composableLambdaInstance(544928304, false, new RegistrationScreenContent());

    /**
     * RegistrationScreenContent calls this; the public wrapper lets the slot class reach the
     * private body.
     */
    public static final Unit registrationScreenContent(Composer composer, int changed) {
        return registrationScreen(composer, changed);
    }

    public final Function3<RowScope, Composer, Integer, Unit> getNoButtonLambda() {
        return noButtonLambda;
    }

    public final Function2<Composer, Integer, Unit> getEmailAddressLambda() {
        return emailAddressLambda;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getYesButtonLambda() {
        return yesButtonLambda;
    }

    public final Function2<Composer, Integer, Unit> getDialogIconLambda() {
        return dialogIconLambda;
    }

    /**
     * Draws DialogIconVector for the default IconSet, with "dialog icon" as its description.
     */
    private static final Unit dialogIcon(Composer composer, int changed) {
        // The body is skipped through composer.skipToGroupEnd() only when the low two bits of
        // changed equal 2, e.g. changed = 2 or 6. With changed = 0 or 1 the body renders.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The w_2.P check guards both the w_2.Y call before drawing and the w_2.X call after,
            // so the pair is either made together or skipped together.
            if (w_2.P()) {
                w_2.Y(689981659, changed, -1, "com.example.app.ui.registration.email.ComposableSingletons$EmailRegistrationScreenKt.lambda$689981659.<anonymous> (EmailRegistrationScreen.kt:198)");
            }
            IconComposables.icon(DialogIconVector.get(IconSet.INSTANCE.getDefault()), "dialog icon", null, 0L, composer, 48, 12);
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit dialogIconContent(Composer composer, int changed) {
        return dialogIcon(composer, changed);
    }

    /**
     * Uses the same flag test as dialogIcon. When the body runs, it shows the email_address string
     * resource as text, with the optional text arguments passed as null or zero.
     */
    private static final Unit emailAddressField(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (w_2.P()) {
                w_2.Y(28392186, changed, -1, "com.example.app.ui.registration.email.ComposableSingletons$EmailRegistrationScreenKt.lambda$28392186.<anonymous> (EmailRegistrationScreen.kt:196)");
            }
            TextComposables.text(StringResources.stringResource(StringResources2.email_address, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit emailAddressContent(Composer composer, int changed) {
        return emailAddressField(composer, changed);
    }

    /**
     * YesButtonSlot calls this with the enclosing button's RowScope. The body only null-checks the
     * scope and does not otherwise use it.
     */
    public static final Unit yesButtonContent(RowScope $this$Button, Composer composer, int changed) {
        return yesButton($this$Button, composer, changed);
    }

    private static final Unit yesButton(RowScope $this$Button, Composer composer, int changed) {
        Checks.checkParameterNotNull($this$Button, "$this$Button");
        // Button content masks with 0x11 instead of 3. The first argument to shouldExecute is
        // false only when bit 4 is set and bit 0 is clear: changed = 16 or 18 skips, while 0 or 17
        // renders.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (w_2.P()) {
                w_2.Y(483263630, changed, -1, "com.example.app.ui.registration.email.ComposableSingletons$EmailRegistrationScreenKt.lambda$483263630.<anonymous> (EmailRegistrationScreen.kt:201)");
            }
            // Shows the localized yes string. noButton below differs only in the no resource and
            // its lambda key.
            TextComposables.text(StringResources.stringResource(StringResources2.yes, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit noButtonContent(RowScope $this$Button, Composer composer, int changed) {
        return noButton($this$Button, composer, changed);
    }

    private static final Unit noButton(RowScope $this$Button, Composer composer, int changed) {
        Checks.checkParameterNotNull($this$Button, "$this$Button");
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (w_2.P()) {
                w_2.Y(-839915316, changed, -1, "com.example.app.ui.registration.email.ComposableSingletons$EmailRegistrationScreenKt.lambda$-839915316.<anonymous> (EmailRegistrationScreen.kt:206)");
            }
            TextComposables.text(StringResources.stringResource(StringResources2.no, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses the same two-bit flag test as dialogIcon, with its own lambda key.
     */
    private static final Unit registrationScreen(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (w_2.P()) {
                w_2.Y(544928304, changed, -1, "com.example.app.ui.registration.email.ComposableSingletons$EmailRegistrationScreenKt.lambda$544928304.<anonymous> (EmailRegistrationScreen.kt:216)");
            }
            // Builds a fresh all-default state (mask 15: empty strings, IdleStep), so this
            // rendering never reflects live input. The listener's email and password callbacks
            // only null-check their argument and the rest are empty, so interactions here change
            // nothing.
            EmailRegistrationScreenKt.showEmailRegContent(new EmailRegUiState(null, null, null, null, 15, null), new RegistrationListener() {
                @Override
                public void onEmailChanged(String email) {
                    Checks.checkParameterNotNull(email, "email");
                }

                @Override
                public void onPasswordChanged(String password) {
                    Checks.checkParameterNotNull(password, "password");
                }

                @Override
                public void onToggle(boolean checkValues) {
                }

                @Override
                public void onConfirm() {
                }

                @Override
                public void onBackClicked() {
                }

                @Override
                public void onRetry() {
                }
            }, composer, 0);
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}
