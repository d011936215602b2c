/*
 * Draw callback that DigitView remembers for drawBehind; it captures selected and color and
 * forwards each DrawScope it receives to OtpTextFieldKt.drawUnderline.
 */
package app.registration.sms;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class UnderlineDrawer implements Function1 {

    public final boolean selected;
    public final long color;

    public UnderlineDrawer(boolean selected, long color) {
        this.selected = selected;
        this.color = color;
    }

    @Override
    public final Object invoke(Object scope) {
        return OtpTextFieldKt.drawUnderline(this.selected, this.color, ((DrawScope)scope));
    }
}
