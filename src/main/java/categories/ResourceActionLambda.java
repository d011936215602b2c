/*
 * Captures an int, a TextResource, an l_2 value and an int, and forwards them with the arguments
 * cast to androidx.compose.runtime.m_2 and Integer to CategoriesScreenKt.buttonRow.
 */
package categories;

import zi.l_2;
import zi.p_2;

public final class ResourceActionLambda implements p_2 {
    public final int size;
    public final TextResource text;
    public final l_2 content;
    public final int flags;

    /**
     * The parameter buttonColorRes is stored in size, action in text and category in content.
     */
    public ResourceActionLambda(int buttonColorRes, TextResource action, l_2 category, int i) {
        this.size = buttonColorRes;
        this.text = action;
        this.content = category;
        this.flags = i;
    }

    @Override
    public Object r(Object obj, Object obj2) {
        return CategoriesScreenKt.buttonRow(this.size, this.text, this.content, this.flags, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
