package com.velrino.ui.linkscanning;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Passes onDismiss, onScan and the captured changed flags to showDialogWrapper. The
 * composer's own flags arrive as the second argument.
 */
public final class InputDialogRestartLambda implements Function2 {
    public final Function0 onDismiss;
    public final Function1 onScan;
    public final int changed;

    public InputDialogRestartLambda(Function0 onDismiss, Function1 onScan, int changed) {
        this.onDismiss = onDismiss;
        this.onScan = onScan;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        return LinkScanningInputScreenKt.showDialogWrapper(this.onDismiss, this.onScan, this.changed, (Composer) composer, (Integer) force);
    }
}
