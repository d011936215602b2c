/*
 * A two-argument function that stores two click callbacks and, on invoke, passes them with the
 * cast composer and Integer flags to showDialogButtons, returning its result.
 */
package com.velrino.ui.linkscanning;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * onCancelClick goes first and onScanClick second to showDialogButtons. Swapping the
 * constructor arguments swaps their roles.
 */
public final class DialogButtonsLambda implements Function2 {
    public final Function0 onCancelClick;
    public final Function0 onScanClick;

    public DialogButtonsLambda(Function0 onCancelClick, Function0 onScanClick) {
        this.onCancelClick = onCancelClick;
        this.onScanClick = onScanClick;
    }

    /**
     * Neither callback is checked for null; both reach showDialogButtons exactly as given.
     */
    @Override
    public final Object invoke(Object composer, Object force) {
        return LinkScanningInputScreenKt.showDialogButtons(this.onCancelClick, this.onScanClick, (Composer) composer, (Integer) force);
    }
}
