/*
 * Captures the same kind of pair as TextActionLambda, but each no-argument call goes to
 * CategoriesScreenKt.invokeItemButtonAction.
 */
package categories;

import zi.a_2;
import zi.l_2;

public final class TextLambda implements a_2 {
    public final l_2 content;
    public final TextResource text;

    public TextLambda(l_2 content, TextResource text) {
        this.content = content;
        this.text = text;
    }

    @Override
    public Object b() {
        return CategoriesScreenKt.invokeItemButtonAction(this.content, this.text);
    }
}
