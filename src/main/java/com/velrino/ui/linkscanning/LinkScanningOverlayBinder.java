package com.velrino.ui.linkscanning;

/**
 * primaryAction goes first and secondaryAction second to showDialogButtons. Swapping the
 * constructor arguments swaps their roles.
 */
public final class LinkScanningOverlayBinder implements zi.p_2 {
    public final zi.a_2 primaryAction;
    public final zi.a_2 secondaryAction;

    public LinkScanningOverlayBinder(zi.a_2 function0, zi.a_2 function02) {
        this.primaryAction = function0;
        this.secondaryAction = function02;
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        return LinkScanningInputScreenKt.showDialogButtons(this.primaryAction, this.secondaryAction, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
