/*
 * Zero-argument function object that the scanner view calls when a pinch begins. It forwards to
 * the wrapped activity's hideZoomHint through the static hideZoomHintFor entry point.
 */
package com.velrino.shared.ui.barcode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class HideZoomHintAdapter extends FunctionReferenceImpl implements Function0 {
    HideZoomHintAdapter(Object receiver) {
        // The receiver must be a BarcodeCaptureActivity, since hide() casts it.
        super(0, receiver, BarcodeCaptureActivity.class, "hideZoomHint", "hideZoomHint()V", 0);
    }

    @Override
    public Unit invoke() {
        hide();
        return Unit.INSTANCE;
    }

    public final void hide() {
        BarcodeCaptureActivity.hideZoomHintFor((BarcodeCaptureActivity) this.receiver);
    }
}
