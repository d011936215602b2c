/*
 * A zero-argument click callback holding an activity result launcher and a Context. Each time
 * invoke runs, it hands both to startBarcodeScanner, launcher first.
 */
package com.velrino.ui.linkscanning;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import kotlin.jvm.functions.Function0;

public final class QrClickHandler implements Function0 {
    public final ManagedActivityResultLauncher launcher;
    public final Context context;

    public QrClickHandler(ManagedActivityResultLauncher launcher, Context context) {
        this.launcher = launcher;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return LinkScanningInputScreenKt.startBarcodeScanner(launcher, context);
    }
}
