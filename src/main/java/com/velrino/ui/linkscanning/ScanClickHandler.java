package com.velrino.ui.linkscanning;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A submit callback: onSubmitClick receives onScan together with the url state and the status
 * state.
 */
public final class ScanClickHandler implements Function0 {
    public final Function1 onScan;
    public final MutableState urlState;
    public final MutableState showErrorState;

    public ScanClickHandler(Function1 onScan, MutableState urlState, MutableState showErrorState) {
        this.onScan = onScan;
        this.urlState = urlState;
        this.showErrorState = showErrorState;
    }

    @Override
    public final Object invoke() {
        return LinkScanningInputScreenKt.onSubmitClick(onScan, urlState, showErrorState);
    }
}
