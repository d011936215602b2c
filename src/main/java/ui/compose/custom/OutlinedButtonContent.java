/*
 * Label content that outlinedButton hands to Material OutlinedButton. It keeps the text and, when
 * invoked, casts its three arguments and calls ButtonKt.outlinedButtonContentOverload.
 */
package ui.compose.custom;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class OutlinedButtonContent implements Function3 {
    public final String text;

    public OutlinedButtonContent(String text) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return ButtonKt.outlinedButtonContentOverload(this.text, (RowScope) scope, (Composer) composer, (Integer) changed);
    }
}
