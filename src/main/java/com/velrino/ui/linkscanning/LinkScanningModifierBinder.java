package com.velrino.ui.linkscanning;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Captures the arguments of showQrButton. changed and defaults are the flags from the original
 * call, passed through unchanged.
 */
public final class LinkScanningModifierBinder implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public LinkScanningModifierBinder(Function0 function0, Modifier modifier, int i, int i2) {
        this.onClick = function0;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return LinkScanningInputScreenKt.showQrButton(this.onClick, this.modifier, this.changed, this.defaults, (Composer) obj, (Integer) obj2);
    }
}
