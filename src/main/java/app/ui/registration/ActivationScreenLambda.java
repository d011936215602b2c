/*
 * Restart lambda for the activation screen: it keeps the three click callbacks and the caller's
 * change flags, and when invoked with a Composer and an Integer it hands them all to
 * ZaActivationScreenKt.showActivationScreen, which draws the screen again.
 */
package app.ui.registration;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class ActivationScreenLambda implements Function2 {
    public final Function1 onConsentLinkClick;
    public final Function0 onActivationCodeClick;
    public final Function0 onSubscribeClick;
    /**
     * The caller's original changed bits, not the computed dirty bits; showActivationScreen sets
     * bit 0 and passes them through updateChangedFlags again on every rerun.
     */
    public final int flags;

    public ActivationScreenLambda(Function1 onConsentLinkClick,
                                  Function0 onActivationCodeClick,
                                  Function0 onSubscribeClick,
                                  int flags) {
        this.onConsentLinkClick = onConsentLinkClick;
        this.onActivationCodeClick = onActivationCodeClick;
        this.onSubscribeClick = onSubscribeClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object receiver, Object state) {
        // The second argument is cast to Integer and unboxed into showActivationScreen's force
        // parameter, which the drawing path never reads; a non-Integer argument throws
        // ClassCastException.
        return ZaActivationScreenKt.showActivationScreen(
                this.onConsentLinkClick,
                this.onActivationCodeClick,
                this.onSubscribeClick,
                this.flags,
                (Composer) receiver,
                (Integer) state
        );
    }
}
