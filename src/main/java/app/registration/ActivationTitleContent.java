package app.registration;

import com.velrino.za.ui.registration.ActivationActivity;

/**
 * Two-argument callback that captures the text and flag and renders the activation screen through
 * ActivationActivity.
 */
public final class ActivationTitleContent implements zi.p_2 {
    public final String text;
    public final boolean flag;

    public ActivationTitleContent(String text, boolean flag) {
        this.text = text;
        this.flag = flag;
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        return ActivationActivity.getActivationScreen(this.text, this.flag, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
