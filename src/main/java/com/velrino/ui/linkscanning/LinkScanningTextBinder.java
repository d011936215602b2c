package com.velrino.ui.linkscanning;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Passes onDismiss, onUrlChange and the captured changed flags to showDialogWrapper. The
 * composer's own flags arrive as the second argument.
 */
public final class LinkScanningTextBinder implements Function2 {
    public final Function0 onDismiss;
    public final Function1 onUrlChange;
    public final int changed;

    public LinkScanningTextBinder(Function0 function0, Function1 function1, int i) {
        this.onDismiss = function0;
        this.onUrlChange = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return LinkScanningInputScreenKt.showDialogWrapper(this.onDismiss, this.onUrlChange, this.changed, (Composer) obj, (Integer) obj2);
    }
}
