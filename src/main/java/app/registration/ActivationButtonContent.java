package app.registration;

import com.velrino.za.ui.registration.ActivationActivity;

/**
 * Same shape as ActivationTitleContent, but forwards the captured text and flag to
 * getActivationForm instead.
 */
public final class ActivationButtonContent implements zi.p_2 {
    public final String text;
    public final boolean flag;

    public ActivationButtonContent(String text, boolean flag) {
        this.text = text;
        this.flag = flag;
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        return ActivationActivity.getActivationForm(this.text, this.flag, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
