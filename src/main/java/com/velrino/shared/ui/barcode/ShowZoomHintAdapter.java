package com.velrino.shared.ui.barcode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ShowZoomHintAdapter extends FunctionReferenceImpl implements Function1 {
    ShowZoomHintAdapter(Object obj) {
        super(1, obj, BarcodeCaptureActivity.class, "showZoomHintIfNeeded", "showZoomHintIfNeeded(Z)V", 0);
    }

    @Override
    public Unit invoke(Object obj) {
        // Unboxing throws on a null argument; ZoomableScannerView always passes a non-null value.
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean p0) {
        // receiver must be the BarcodeCaptureActivity given to the constructor, or the cast fails.
        BarcodeCaptureActivity.showZoomHintFor((BarcodeCaptureActivity) this.receiver, p0);
    }
}
