/*
 * Stores a click callback, a Modifier and two int flag words. On invoke it forwards them
 * unchanged, with the cast composer and Integer flags, to showQrButton.
 */
package com.velrino.ui.linkscanning;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class QrButtonRestartLambda implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    /**
     * defaults is kept separate from changed and is passed right after it. The two share a type,
     * so swapping them still compiles.
     */
    public final int defaults;

    public QrButtonRestartLambda(Function0 onClick, Modifier modifier, int changed, int defaults) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        return LinkScanningInputScreenKt.showQrButton(this.onClick, this.modifier, this.changed, this.defaults, (Composer) composer, (Integer) force);
    }
}
