/*
 * Captures a screen state, a dialog listener and a changed flag, and on r casts its two arguments
 * to Composer and Integer and hands everything to subscriptionExpiredContentWrapper.
 */
package app.license;

import androidx.compose.runtime.Composer;

import zi.p_2;

public final class ContentLambdaWithState implements p_2 {

    public final int changed;
    public final ActivationDialogListener onClick;
    public final SubsExpUiState state;

    public ContentLambdaWithState(SubsExpUiState subsExpUiState, ActivationDialogListener activationDialogListener, int i) {
        this.state = subsExpUiState;
        this.onClick = activationDialogListener;
        this.changed = i;
    }

    /**
     * An argument of another type fails here with ClassCastException.
     */
    @Override
    public final Object r(Object obj, Object obj2) {
        return SubscriptionExpiredScreenKt.subscriptionExpiredContentWrapper(this.state, this.onClick, this.changed, (Composer) obj, (Integer) obj2);
    }
}
