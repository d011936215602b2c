/*
 * Binds a text string and returns RowComposables.TextLabel.apply(text, p1) on each i call, with p1
 * cast to u2.f0_2.
 */
package app.compose.internal;

public final class TextLambda implements zi.l_2 {
    public final String text;

    public TextLambda(String text) {
        this.text = text;
    }

    @Override
    public final Object i(Object p1) {
        return RowComposables.TextLabel.apply(text, (u2.f0_2) p1);
    }
}
