package com.velrino.ui.linkscanning;

/**
 * Captures the arguments of showQrButton. changed and defaults are the flags from the original
 * call, passed through unchanged.
 */
public final class LinkScanningModifierBinder implements zi.p_2 {
    public final zi.a_2 onClick;
    public final androidx.compose.ui.d_2 modifier;
    public final int changed;
    public final int defaults;

    public LinkScanningModifierBinder(zi.a_2 function0, androidx.compose.ui.d_2 modifier, int i, int i2) {
        this.onClick = function0;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        return LinkScanningInputScreenKt.showQrButton(this.onClick, this.modifier, this.changed, this.defaults, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
