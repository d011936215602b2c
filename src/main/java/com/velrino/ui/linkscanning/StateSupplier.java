package com.velrino.ui.linkscanning;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A submit callback: onSubmitClick receives onUrlSubmit together with the url state and the status
 * state.
 */
public final class StateSupplier implements Function0 {
    public final Function1 onUrlSubmit;
    public final MutableState urlState;
    public final MutableState statusState;

    public StateSupplier(Function1 function1, MutableState urlState, MutableState statusState) {
        this.onUrlSubmit = function1;
        this.urlState = urlState;
        this.statusState = statusState;
    }

    @Override
    public final Object invoke() {
        return LinkScanningInputScreenKt.onSubmitClick(onUrlSubmit, urlState, statusState);
    }
}
