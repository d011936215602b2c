package com.velrino.ui.linkscanning;

import android.content.Context;

/**
 * A no-argument callback that starts the barcode scanner through startBarcodeScanner, using the
 * launcher and context.
 */
public final class ContextStateProvider implements zi.a_2 {
    public final c.o_2 launcher;
    public final Context context;

    public ContextStateProvider(c.o_2 launcher, Context context) {
        this.launcher = launcher;
        this.context = context;
    }

    @Override
    public final Object b() {
        return LinkScanningInputScreenKt.startBarcodeScanner(launcher, context);
    }
}
