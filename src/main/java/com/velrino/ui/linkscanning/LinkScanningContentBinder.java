package com.velrino.ui.linkscanning;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Passes the captured url and onUrlChange, along with the composer and its flags, to
 * showUrlTrailingIcon.
 */
public final class LinkScanningContentBinder implements Function2 {
    public final String url;
    public final Function1 onUrlChange;

    public LinkScanningContentBinder(String str, Function1 function1) {
        this.url = str;
        this.onUrlChange = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return LinkScanningInputScreenKt.showUrlTrailingIcon(url, onUrlChange, (Composer) obj, (Integer) obj2);
    }
}
