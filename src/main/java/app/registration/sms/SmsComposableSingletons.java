/*
 * Holds eight wrapped lambdas for the SMS registration screen, each built once in a static field
 * from an adapter class. Each adapter calls back into one of the public static methods here, which
 * runs a private build method. The three text builders look up a string resource and hand it to
 * t6_2.j. The four preview builders assemble a SmsRegistrationUiState with one of the preview
 * action sets and render SmsRegistrationScreen. Every build method has the same shape: a guard on
 * its int argument, an optional pair of w_2 calls around the body, and ji.j0_2.a as the result.
 */
package app.registration.sms;

import android.content.Context;

import a0.p0_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.w_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import aj.t_2;
import app.registration.ActivationScreenConfig;
import app.di4.StringResources2;
import app.ui.drawable.h_2;
import app.compose.internal.r2_2;
import app.compose.internal.t6_2;
import zi.p_2;
import zi.q_2;

// Composable lambdas of the SMS registration screen, created once and shared.
public final class SmsComposableSingletons {
    /**
     * Created before the lambda fields; it holds no state of its own, so the getters return the
     * same static objects whichever reference is used.
     */
    public static final SmsComposableSingletons instance = new SmsComposableSingletons();
    /**
     * Each field wraps a new adapter with j1.h_2.b under an int key; the build method it leads to
     * passes that same key to w_2.Y, so the two must be changed together.
     */
    private static q_2<p0_2, m_2, Integer, ji.j0_2> okButtonLambda = (q_2<p0_2, m_2, Integer, ji.j0_2>) (q_2) j1.h_2.b(1643132480, false, new OkButtonLambdaAdapter());
    private static q_2<p0_2, m_2, Integer, ji.j0_2> changeButtonLambda = (q_2<p0_2, m_2, Integer, ji.j0_2>) (q_2) j1.h_2.b(1102702974, false, new ChangeButtonLambdaAdapter());
    private static p_2<m_2, Integer, ji.j0_2> dialogIconLambda = (p_2<m_2, Integer, ji.j0_2>) (p_2) j1.h_2.b(897755405, false, new DialogIconLambda());
    private static p_2<m_2, Integer, ji.j0_2> titleLambda = (p_2<m_2, Integer, ji.j0_2>) (p_2) j1.h_2.b(-1519942996, false, new TitleLambda());
    private static p_2<m_2, Integer, ji.j0_2> phoneInputLambda = (p_2<m_2, Integer, ji.j0_2>) (p_2) j1.h_2.b(-2102837282, false, new PhoneInputPreviewLambda());
    private static p_2<m_2, Integer, ji.j0_2> countryCodeLambda = (p_2<m_2, Integer, ji.j0_2>) (p_2) j1.h_2.b(-1982717409, false, new CountryCodePreviewLambda());
    private static p_2<m_2, Integer, ji.j0_2> phoneFieldLambda = (p_2<m_2, Integer, ji.j0_2>) (p_2) j1.h_2.b(-1862597536, false, new PhoneFieldPreviewLambda());
    private static p_2<m_2, Integer, ji.j0_2> confirmationLambda = (p_2<m_2, Integer, ji.j0_2>) (p_2) j1.h_2.b(1403272737, false, new ConfirmationPreviewLambda());

    /**
     * These public static methods let the adapter classes reach the private builders; each simply
     * returns its builder's result.
     */
    public static ji.j0_2 okButtonContent(p0_2 scope, m_2 composer, int i) {
        return buildOkButton(scope, composer, i);
    }

    public static ji.j0_2 phoneInputPreview(m_2 composer, int i) {
        return buildPhoneInputPreview(composer, i);
    }

    public static ji.j0_2 dialogIconContent(m_2 composer, int i) {
        return buildDialogIcon(composer, i);
    }

    public static ji.j0_2 changeButtonContent(p0_2 scope, m_2 composer, int i) {
        return buildChangeButton(scope, composer, i);
    }

    public static ji.j0_2 countryCodePreview(m_2 composer, int i) {
        return buildCountryCodePreview(composer, i);
    }

    public static ji.j0_2 phoneFieldPreview(m_2 composer, int i) {
        return buildPhoneFieldPreview(composer, i);
    }

    public static ji.j0_2 confirmationPreview(m_2 composer, int i) {
        return buildConfirmationPreview(composer, i);
    }

    public static ji.j0_2 titlePreview(m_2 composer, int i) {
        return buildTitle(composer, i);
    }

    private static final ji.j0_2 buildChangeButton(p0_2 scope, m_2 composer, int i) {
        t_2.f(scope, "$this$Button");
        // The mask here is 17, not 3: i = 16 makes the first argument false, while i = 0, 1 or 17
        // make it true. The text is built only when composer.B returns true; otherwise
        // composer.y() runs and nothing else.
        if (composer.B((i & 17) != 16, i & 1)) {
            if (w_2.P()) {
                // Y here and X after the body run only when P returns true, so they always come as
                // a pair; the key matches the one given to changeButtonLambda.
                w_2.Y(1102702974, i, -1, "com.velrino.za.ui.registration.sms.ComposableSingletons$SmsRegistrationScreenKt.lambda$1102702974.<anonymous> (SmsRegistrationScreen.kt:373)");
            }
            // Same argument list as the ok and title builders, differing only in the
            // StringResources2 entry; besides the text and composer, the arguments are nulls,
            // zeros, false and three trailing ints.
            t6_2.j(h_2.b(StringResources2.change, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            composer.y();
        }
        // Both branches end here, so callers always receive ji.j0_2.a.
        return ji.j0_2.a;
    }

    private static final ji.j0_2 buildConfirmationPreview(m_2 composer, int i) {
        // Mask 3 compared with 2: i = 2 gives false, while i = 0, 1 or 3 give true; every builder
        // without a p0_2 scope uses this same guard.
        if (composer.B((i & 3) != 2, i & 1)) {
            if (w_2.P()) {
                w_2.Y(1403272737, i, -1, "com.velrino.za.ui.registration.sms.ComposableSingletons$SmsRegistrationScreenKt.lambda$1403272737.<anonymous> (SmsRegistrationScreen.kt:489)");
            }
            // The code-entry preview uses a fixed message, a fixed code "1234" and a config with
            // all six booleans false.
            UiState.Otp otp = new UiState.Otp("Confirmation code was sent to\n+1 555-010-0100");
            ActivationScreenConfig activationScreenConfig = new ActivationScreenConfig(false, false, false, false, false, false, 63, null);
            SmsRegistrationUiState uiState = new SmsRegistrationUiState(null, null, "1234", otp, activationScreenConfig, 3, null);
            // A new ConfirmPreviewCallbacks is created each time this body runs.
            SmsRegistrationScreenKt.SmsRegistrationScreen(uiState, new ConfirmPreviewCallbacks(), null, composer, 0, 4);
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            composer.y();
        }
        return ji.j0_2.a;
    }

    private static final ji.j0_2 buildPhoneInputPreview(m_2 composer, int i) {
        if (composer.B((i & 3) != 2, i & 1)) {
            if (w_2.P()) {
                w_2.Y(-2102837282, i, -1, "com.velrino.za.ui.registration.sms.ComposableSingletons$SmsRegistrationScreenKt.lambda$-2102837282.<anonymous> (SmsRegistrationScreen.kt:389)");
            }
            // Reads a Context from the composer and builds a formatter for the "US" code from it;
            // this repeats on every run of the body, as in the other two phone previews.
            Context context = composer.z(AndroidCompositionLocals_androidKt.g());
            gi.b_2 formatter = gi.j_2.e(context).q("US");
            t_2.e(formatter, "getAsYouTypeFormatter(...)");
            // The formatter and the number 10 go into UiState.PhoneNumber. This preview differs
            // from buildPhoneFieldPreview and buildCountryCodePreview only in its config, which
            // has all six booleans false, and in its action set.
            UiState.PhoneNumber phoneNumber = new UiState.PhoneNumber(10, formatter);
            ActivationScreenConfig activationScreenConfig = new ActivationScreenConfig(false, false, false, false, false, false, 63, null);
            SmsRegistrationUiState uiState = new SmsRegistrationUiState(null, null, null, phoneNumber, activationScreenConfig, 7, null);
            SmsRegistrationScreenKt.SmsRegistrationScreen(uiState, new OtpPreviewCallbacks(), null, composer, 0, 4);
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            composer.y();
        }
        return ji.j0_2.a;
    }

    private static final ji.j0_2 buildDialogIcon(m_2 composer, int i) {
        if (composer.B((i & 3) != 2, i & 1)) {
            if (w_2.P()) {
                w_2.Y(897755405, i, -1, "com.velrino.za.ui.registration.sms.ComposableSingletons$SmsRegistrationScreenKt.lambda$897755405.<anonymous> (SmsRegistrationScreen.kt:365)");
            }
            // The only builder that needs neither a string resource nor t6_2.j; its label is the
            // literal "dialog icon" passed to r2_2.d.
            r2_2.d(w0.d_2.a(t0.c_2.a.a()), "dialog icon", null, 0L, composer, 48, 12);
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            composer.y();
        }
        return ji.j0_2.a;
    }

    /**
     * Same shape and 17/16 mask as buildChangeButton, with its own key and the ok string resource.
     */
    private static final ji.j0_2 buildOkButton(p0_2 scope, m_2 composer, int i) {
        t_2.f(scope, "$this$Button");
        if (composer.B((i & 17) != 16, i & 1)) {
            if (w_2.P()) {
                w_2.Y(1643132480, i, -1, "com.velrino.za.ui.registration.sms.ComposableSingletons$SmsRegistrationScreenKt.lambda$1643132480.<anonymous> (SmsRegistrationScreen.kt:368)");
            }
            t6_2.j(h_2.b(StringResources2.ok, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            composer.y();
        }
        return ji.j0_2.a;
    }

    private static final ji.j0_2 buildPhoneFieldPreview(m_2 composer, int i) {
        if (composer.B((i & 3) != 2, i & 1)) {
            if (w_2.P()) {
                w_2.Y(-1862597536, i, -1, "com.velrino.za.ui.registration.sms.ComposableSingletons$SmsRegistrationScreenKt.lambda$-1862597536.<anonymous> (SmsRegistrationScreen.kt:455)");
            }
            Context context = composer.z(AndroidCompositionLocals_androidKt.g());
            gi.b_2 formatter = gi.j_2.e(context).q("US");
            t_2.e(formatter, "getAsYouTypeFormatter(...)");
            UiState.PhoneNumber phoneNumber = new UiState.PhoneNumber(10, formatter);
            // Differs from the phone-input preview by setting the fourth config boolean to true,
            // by using a different trailing int and by using CountryPreviewCallbacks.
            ActivationScreenConfig activationScreenConfig = new ActivationScreenConfig(false, false, false, true, false, false, 55, null);
            SmsRegistrationUiState uiState = new SmsRegistrationUiState(null, null, null, phoneNumber, activationScreenConfig, 7, null);
            SmsRegistrationScreenKt.SmsRegistrationScreen(uiState, new CountryPreviewCallbacks(), null, composer, 0, 4);
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            composer.y();
        }
        return ji.j0_2.a;
    }

    private static final ji.j0_2 buildCountryCodePreview(m_2 composer, int i) {
        if (composer.B((i & 3) != 2, i & 1)) {
            if (w_2.P()) {
                w_2.Y(-1982717409, i, -1, "com.velrino.za.ui.registration.sms.ComposableSingletons$SmsRegistrationScreenKt.lambda$-1982717409.<anonymous> (SmsRegistrationScreen.kt:421)");
            }
            Context context = composer.z(AndroidCompositionLocals_androidKt.g());
            gi.b_2 formatter = gi.j_2.e(context).q("US");
            t_2.e(formatter, "getAsYouTypeFormatter(...)");
            UiState.PhoneNumber phoneNumber = new UiState.PhoneNumber(10, formatter);
            // Here the fifth boolean is true instead, with its own trailing int, and the action
            // set is FlagPreviewCallbacks.
            ActivationScreenConfig activationScreenConfig = new ActivationScreenConfig(false, false, false, false, true, false, 47, null);
            SmsRegistrationUiState uiState = new SmsRegistrationUiState(null, null, null, phoneNumber, activationScreenConfig, 7, null);
            SmsRegistrationScreenKt.SmsRegistrationScreen(uiState, new FlagPreviewCallbacks(), null, composer, 0, 4);
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            composer.y();
        }
        return ji.j0_2.a;
    }

    private static final ji.j0_2 buildTitle(m_2 composer, int i) {
        if (composer.B((i & 3) != 2, i & 1)) {
            if (w_2.P()) {
                w_2.Y(-1519942996, i, -1, "com.velrino.za.ui.registration.sms.ComposableSingletons$SmsRegistrationScreenKt.lambda$-1519942996.<anonymous> (SmsRegistrationScreen.kt:363)");
            }
            // Reached through titleLambda, TitleLambda and titlePreview; the text call matches the
            // button builders except for the resource.
            t6_2.j(h_2.b(StringResources2.phone_number_verification, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            composer.y();
        }
        return ji.j0_2.a;
    }

    /**
     * The getters return the objects built once at class load, so every caller shares the same
     * instances rather than getting new ones.
     */
    public final p_2<m_2, Integer, ji.j0_2> getTitleLambda() {
        return titleLambda;
    }

    public final q_2<p0_2, m_2, Integer, ji.j0_2> getChangeButtonLambda() {
        return changeButtonLambda;
    }

    public final q_2<p0_2, m_2, Integer, ji.j0_2> getOkButtonLambda() {
        return okButtonLambda;
    }

    public final p_2<m_2, Integer, ji.j0_2> getDialogIconLambda() {
        return dialogIconLambda;
    }
}
