/*
 * Restart lambda that OtpTextField registers when its restart group ends; it captures every
 * argument of that call so Compose can recompose the field alone by invoking it with a composer.
 */
package app.registration.sms;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class OtpTextFieldContent implements Function2 {

    public final Modifier modifier;
    public final String otpText;
    public final int otpLength;
    public final Function2 onOtpTextChange;
    public final int changed;
    public final int defaults;

    public OtpTextFieldContent(Modifier modifier, String otpText, int otpLength, Function2 onOtpTextChange, int changed, int defaults) {
        this.modifier = modifier;
        this.otpText = otpText;
        this.otpLength = otpLength;
        this.onOtpTextChange = onOtpTextChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // The call goes through otpTextFieldCall, which ignores force and sets force bit 1 in
        // changed, so the re-run executes instead of skipping.
        return OtpTextFieldKt.otpTextFieldWithModifier(this.modifier, this.otpText, this.otpLength, this.onOtpTextChange, this.changed, this.defaults, ((Composer)composer), ((Integer)force));
    }
}
