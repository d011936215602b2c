package com.velrino.ui.linkscanning;

/**
 * Passes the captured url and onUrlChange, along with the composer and its flags, to
 * showUrlTrailingIcon.
 */
public final class LinkScanningContentBinder implements zi.p_2 {
    public final String url;
    public final zi.l_2 onUrlChange;

    public LinkScanningContentBinder(String str, zi.l_2 function1) {
        this.url = str;
        this.onUrlChange = function1;
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        return LinkScanningInputScreenKt.showUrlTrailingIcon(url, onUrlChange, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
