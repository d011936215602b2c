package app.ui.registration;

import androidx.compose.runtime.m_2;

import zi.l_2;
import zi.p_2;

/**
 * Reruns showActivationScreen with the three callbacks and the caller's original flags, not the
 * dirty bits computed while drawing.
 */
public final class ActivationScreenLambda implements p_2 {
    public final l_2 onConsentLinkClick;
    public final zi.a_2 onActivationCodeClick;
    public final zi.a_2 onSubscribeClick;
    public final int flags;

    public ActivationScreenLambda(l_2 onConsentLinkClick,
                                  zi.a_2 onActivationCodeClick,
                                  zi.a_2 onSubscribeClick,
                                  int flags) {
        this.onConsentLinkClick = onConsentLinkClick;
        this.onActivationCodeClick = onActivationCodeClick;
        this.onSubscribeClick = onSubscribeClick;
        this.flags = flags;
    }

    @Override
    public final Object r(Object receiver, Object state) {
        // state must be a non-null Integer; null throws NullPointerException when unboxed into the
        // int parameter.
        return ZaActivationScreenKt.showActivationScreen(
                this.onConsentLinkClick,
                this.onActivationCodeClick,
                this.onSubscribeClick,
                this.flags,
                (m_2) receiver,
                (Integer) state
        );
    }
}
