package ui.compose.custom;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

/**
 * Content block of listItemButton. Holds only the label, so recompositions pass in a fresh scope,
 * composer and flags each time.
 */
public final class ListItemButtonContent implements Function3 {
    public final String text;

    public ListItemButtonContent(String text) {
        this.text = text;
    }

    /**
     * Casts are unchecked; the caller must pass a RowScope, a Composer and an Integer in this
     * order.
     */
    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return ButtonKt.listItemButtonContentOverload(this.text, (RowScope) scope, (Composer) composer, (Integer) changed);
    }
}
