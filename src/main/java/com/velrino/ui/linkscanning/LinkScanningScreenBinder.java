package com.velrino.ui.linkscanning;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Captures the arguments of showUrlTextField so that call can be rerun with the same values.
 * changed and defaults are passed through as received.
 */
public final class LinkScanningScreenBinder implements Function2 {
    public final String url;
    public final Function1 onUrlChange;
    public final Function0 action;
    public final int changed;
    public final Modifier modifier;
    public final int defaults;

    /**
     * The constructor takes modifier before the two ints, and the call below passes the same
     * order.
     */
    public LinkScanningScreenBinder(String str, Function1 function1, Function0 function0, Modifier modifier, int i, int i2) {
        this.url = str;
        this.onUrlChange = function1;
        this.action = function0;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return LinkScanningInputScreenKt.showUrlTextField(this.url, this.onUrlChange, this.action, this.modifier, this.changed, this.defaults, (Composer) obj, (Integer) obj2);
    }
}
