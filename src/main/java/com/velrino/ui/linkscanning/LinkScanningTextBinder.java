package com.velrino.ui.linkscanning;

/**
 * Passes onDismiss, onUrlChange and the captured changed flags to showDialogWrapper. The
 * composer's own flags arrive as the second argument.
 */
public final class LinkScanningTextBinder implements zi.p_2 {
    public final zi.a_2 onDismiss;
    public final zi.l_2 onUrlChange;
    public final int changed;

    public LinkScanningTextBinder(zi.a_2 function0, zi.l_2 function1, int i) {
        this.onDismiss = function0;
        this.onUrlChange = function1;
        this.changed = i;
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        return LinkScanningInputScreenKt.showDialogWrapper(this.onDismiss, this.onUrlChange, this.changed, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
