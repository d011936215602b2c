package ui.compose.custom;

import a0.p0_2;

import androidx.compose.runtime.Composer;

import zi.q_2;

/**
 * Content block of filledButton that draws the label text.
 */
public final class FilledButtonContent implements q_2 {
    public final String text;

    public FilledButtonContent(String text) {
        this.text = text;
    }

    /**
     * The argument order must match FilledButtonContent(text, scope, composer, changed).
     */
    @Override
    public final Object f(Object scope, Object composer, Object changed) {
        return ButtonKt.filledButtonContentOverload(this.text, (p0_2) scope, (Composer) composer, (Integer) changed);
    }
}
