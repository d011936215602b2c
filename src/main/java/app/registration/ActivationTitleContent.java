/*
 * Captures a text and a flag; each invoke passes them, with the raw arguments cast to Composer and
 * Integer, to ActivationActivity.getActivationScreen and returns its result.
 */
package app.registration;

import com.velrino.za.ui.registration.ActivationActivity;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ActivationTitleContent implements Function2 {
    public final String text;
    public final boolean flag;

    public ActivationTitleContent(String text, boolean flag) {
        this.text = text;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return ActivationActivity.getActivationScreen(this.text, this.flag, (Composer) composer, (Integer) changed);
    }
}
