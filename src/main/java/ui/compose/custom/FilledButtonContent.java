/*
 * Label content that filledButton hands to Material Button. It keeps the button text and, when
 * invoked, casts scope, composer and flag and calls ButtonKt.filledButtonContentOverload.
 */
package ui.compose.custom;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class FilledButtonContent implements Function3 {
    public final String text;

    public FilledButtonContent(String text) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return ButtonKt.filledButtonContentOverload(this.text, (RowScope) scope, (Composer) composer, (Integer) changed);
    }
}
