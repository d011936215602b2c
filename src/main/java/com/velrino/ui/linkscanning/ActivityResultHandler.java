/*
 * Adapts a one-argument Kotlin function to the barcode result path: invoke casts its argument to
 * ActivityResult and hands it, with the captured state, to handleBarcodeResult.
 */
package com.velrino.ui.linkscanning;

import androidx.activity.result.ActivityResult;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class ActivityResultHandler implements Function1 {
    public final MutableState state;

    public ActivityResultHandler(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object result) {
        return LinkScanningInputScreenKt.handleBarcodeResult(state, (ActivityResult) result);
    }
}
