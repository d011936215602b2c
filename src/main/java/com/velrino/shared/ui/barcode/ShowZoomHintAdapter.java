/*
 * One-argument function object that the scanner view invokes after camera preview setup. It
 * unboxes the zoom-supported flag and forwards it to the activity's showZoomHintIfNeeded through
 * showZoomHintFor.
 */
package com.velrino.shared.ui.barcode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ShowZoomHintAdapter extends FunctionReferenceImpl implements Function1 {
    ShowZoomHintAdapter(Object receiver) {
        super(1, receiver, BarcodeCaptureActivity.class, "showZoomHintIfNeeded", "showZoomHintIfNeeded(Z)V", 0);
    }

    @Override
    public Unit invoke(Object zoomSupported) {
        // The argument must be a Boolean; any other type fails the cast with ClassCastException.
        invoke(((Boolean) zoomSupported).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean zoomSupported) {
        BarcodeCaptureActivity.showZoomHintFor((BarcodeCaptureActivity) this.receiver, zoomSupported);
    }
}
