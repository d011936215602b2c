package app.registration.sms;

import zi.l_2;
import zi.p_2;

/**
 * Forwards the captured slot and content, plus the argument cast to c3.s0_2, to onOtpTextChanged.
 */
public final class ContentSlotLambda implements l_2 {
    public final int slot;
    public final p_2 content;

    public ContentSlotLambda(int i, p_2 function2) {
        this.slot = i;
        this.content = function2;
    }

    @Override
    public final Object i(Object obj) {
        return OtpTextFieldKt.onOtpTextChanged(this.slot, this.content, (c3.s0_2) obj);
    }
}
