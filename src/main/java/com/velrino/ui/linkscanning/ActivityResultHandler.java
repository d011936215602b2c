package com.velrino.ui.linkscanning;

import androidx.activity.result.ActivityResult;
import androidx.compose.runtime.d2_2;

/**
 * Casts each result to ActivityResult and passes it, with the captured state, to
 * handleBarcodeResult.
 */
public final class ActivityResultHandler implements zi.l_2 {
    public final d2_2 state;

    public ActivityResultHandler(d2_2 state) {
        this.state = state;
    }

    @Override
    public final Object i(Object obj) {
        return LinkScanningInputScreenKt.handleBarcodeResult(state, (ActivityResult) obj);
    }
}
