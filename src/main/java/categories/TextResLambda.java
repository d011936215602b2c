/*
 * Captures a TextResource, an l_2 value and an int. It forwards them, with the arguments cast to
 * androidx.compose.runtime.m_2 and Integer, to CategoriesScreenKt.itemButton.
 */
package categories;

import zi.l_2;
import zi.p_2;

public final class TextResLambda implements p_2 {
    public final TextResource text;
    public final l_2 content;
    public final int flags;

    public TextResLambda(TextResource text, l_2 content, int flags) {
        this.text = text;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public Object r(Object obj, Object obj2) {
        return CategoriesScreenKt.itemButton(this.text, this.content, this.flags, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
