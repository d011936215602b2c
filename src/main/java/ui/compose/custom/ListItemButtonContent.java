package ui.compose.custom;

import a0.p0_2;

import androidx.compose.runtime.Composer;

import zi.q_2;

/**
 * Content block of listItemButton. Holds only the label, so recompositions pass in a fresh scope,
 * composer and flags each time.
 */
public final class ListItemButtonContent implements q_2 {
    public final String text;

    public ListItemButtonContent(String text) {
        this.text = text;
    }

    /**
     * Casts are unchecked; the caller must pass a p0_2 scope, a Composer and an Integer in this
     * order.
     */
    @Override
    public final Object f(Object scope, Object composer, Object changed) {
        return ButtonKt.listItemButtonContentOverload(this.text, (p0_2) scope, (Composer) composer, (Integer) changed);
    }
}
