package com.velrino.ui.linkscanning;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * primaryAction goes first and secondaryAction second to showDialogButtons. Swapping the
 * constructor arguments swaps their roles.
 */
public final class LinkScanningOverlayBinder implements Function2 {
    public final Function0 primaryAction;
    public final Function0 secondaryAction;

    public LinkScanningOverlayBinder(Function0 function0, Function0 function02) {
        this.primaryAction = function0;
        this.secondaryAction = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return LinkScanningInputScreenKt.showDialogButtons(this.primaryAction, this.secondaryAction, (Composer) obj, (Integer) obj2);
    }
}
