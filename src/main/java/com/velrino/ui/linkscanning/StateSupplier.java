package com.velrino.ui.linkscanning;

import androidx.compose.runtime.d2_2;

/**
 * A submit callback: onSubmitClick receives onUrlSubmit together with the url state and the status
 * state.
 */
public final class StateSupplier implements zi.a_2 {
    public final zi.l_2 onUrlSubmit;
    public final d2_2 urlState;
    public final d2_2 statusState;

    public StateSupplier(zi.l_2 function1, d2_2 urlState, d2_2 statusState) {
        this.onUrlSubmit = function1;
        this.urlState = urlState;
        this.statusState = statusState;
    }

    @Override
    public final Object b() {
        return LinkScanningInputScreenKt.onSubmitClick(onUrlSubmit, urlState, statusState);
    }
}
