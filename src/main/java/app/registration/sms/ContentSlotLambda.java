/*
 * Kotlin Function1 that binds a slot index and a Function2; each invoke casts its argument to
 * TextFieldValue and passes all three to OtpTextFieldKt.onOtpTextChanged.
 */
package app.registration.sms;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.text.input.TextFieldValue;

public final class ContentSlotLambda implements Function1 {
    public final int slot;
    public final Function2 content;

    public ContentSlotLambda(int slot, Function2 content) {
        this.slot = slot;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj) {
        return OtpTextFieldKt.onOtpTextChanged(this.slot, this.content, (TextFieldValue) obj);
    }
}
