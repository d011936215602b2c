/*
 * A one-argument callback for new url text. invoke casts its argument to String and passes it to
 * onUrlEntered, after the captured url and error state holders.
 */
package com.velrino.ui.linkscanning;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class UrlChangeHandler implements Function1 {
    public final MutableState urlState;
    public final MutableState showErrorState;

    public UrlChangeHandler(MutableState urlState, MutableState showErrorState) {
        this.urlState = urlState;
        this.showErrorState = showErrorState;
    }

    @Override
    public final Object invoke(Object url) {
        return LinkScanningInputScreenKt.onUrlEntered(urlState, showErrorState, (String) url);
    }
}
