/*
 * Restart lambda that DigitView registers with its recompose scope; it captures the cell index,
 * the text and the caller's change flags so Compose can re-run just that cell.
 */
package app.registration.sms;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class DigitViewContent implements Function2 {

    public final int index;
    public final String otpText;
    public final int changed;

    public DigitViewContent(int index, String otpText, int changed) {
        this.index = index;
        this.otpText = otpText;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // The second argument is unboxed but digitViewCall ignores it and rebuilds the flags from
        // the captured changed.
        return OtpTextFieldKt.digitViewWrapper(this.index, this.otpText, this.changed, ((Composer)composer), ((Integer)force));
    }
}
