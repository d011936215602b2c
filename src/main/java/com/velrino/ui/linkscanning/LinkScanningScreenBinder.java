package com.velrino.ui.linkscanning;

/**
 * Captures the arguments of showUrlTextField so that call can be rerun with the same values.
 * changed and defaults are passed through as received.
 */
public final class LinkScanningScreenBinder implements zi.p_2 {
    public final String url;
    public final zi.l_2 onUrlChange;
    public final zi.a_2 action;
    public final int changed;
    public final androidx.compose.ui.d_2 modifier;
    public final int defaults;

    /**
     * The constructor takes modifier before the two ints, and the call below passes the same
     * order.
     */
    public LinkScanningScreenBinder(String str, zi.l_2 function1, zi.a_2 function0, androidx.compose.ui.d_2 modifier, int i, int i2) {
        this.url = str;
        this.onUrlChange = function1;
        this.action = function0;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        return LinkScanningInputScreenKt.showUrlTextField(this.url, this.onUrlChange, this.action, this.modifier, this.changed, this.defaults, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
