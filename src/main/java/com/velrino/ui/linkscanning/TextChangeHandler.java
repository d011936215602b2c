package com.velrino.ui.linkscanning;

import androidx.compose.runtime.d2_2;

/**
 * Called with each new text, cast to String. onUrlEntered receives both the url state and the
 * status state.
 */
public final class TextChangeHandler implements zi.l_2 {
    public final d2_2 urlState;
    public final d2_2 statusState;

    public TextChangeHandler(d2_2 urlState, d2_2 statusState) {
        this.urlState = urlState;
        this.statusState = statusState;
    }

    @Override
    public final Object i(Object obj) {
        return LinkScanningInputScreenKt.onUrlEntered(urlState, statusState, (String) obj);
    }
}
