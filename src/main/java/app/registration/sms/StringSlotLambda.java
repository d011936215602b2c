/*
 * Kotlin Function3 that binds a slot index and a string; invoke casts its arguments to Function2,
 * Composer and Integer and returns the result of OtpTextFieldKt.digitRow for all five.
 */
package app.registration.sms;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class StringSlotLambda implements Function3 {
    public final int slot;
    public final String text;

    public StringSlotLambda(int slot, String text) {
        this.slot = slot;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj3, Object obj5) {
        return OtpTextFieldKt.digitRow(this.slot, this.text, (Function2) obj, (Composer) obj3, ((Integer) obj5).intValue());
    }
}
