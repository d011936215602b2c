/*
 * Captures a url string, change and action callbacks, a Modifier and two int flag words. On every
 * invoke it forwards them, with the composer and its Integer flags, to showUrlTextField.
 */
package com.velrino.ui.linkscanning;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UrlTextFieldRestartLambda implements Function2 {
    public final String url;
    public final Function1 onChange;
    public final Function0 onAction;
    public final int changed;
    public final Modifier modifier;
    public final int defaults;

    /**
     * The constructor takes modifier before changed, the same order in which showUrlTextField
     * receives them, even though the fields declare changed first.
     */
    public UrlTextFieldRestartLambda(String url, Function1 onChange, Function0 onAction, Modifier modifier, int changed, int defaults) {
        this.url = url;
        this.onChange = onChange;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        return LinkScanningInputScreenKt.showUrlTextField(this.url, this.onChange, this.onAction, this.modifier, this.changed, this.defaults, (Composer) composer, (Integer) force);
    }
}
