package ui.compose.custom;

import a0.p0_2;

import androidx.compose.runtime.Composer;

import zi.q_2;

/**
 * Content block of outlinedButton that draws the label text.
 */
public final class OutlinedButtonContent implements q_2 {
    public final String text;

    public OutlinedButtonContent(String text) {
        this.text = text;
    }

    /**
     * The argument order must match OutlinedButtonContent(text, scope, composer, changed).
     */
    @Override
    public final Object f(Object scope, Object composer, Object changed) {
        return ButtonKt.outlinedButtonContentOverload(this.text, (p0_2) scope, (Composer) composer, (Integer) changed);
    }
}
