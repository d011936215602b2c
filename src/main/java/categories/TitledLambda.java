/*
 * Captures a key, a TextResource, a long tint, an l_2 value and an int. Each two-argument call
 * forwards all five, with the arguments cast to androidx.compose.runtime.m_2 and Integer, to
 * CategoriesScreenKt.itemWithLink.
 */
package categories;

import zi.l_2;
import zi.p_2;

public final class TitledLambda implements p_2 {
    public final String key;
    public final TextResource text;
    public final long tint;
    public final l_2 content;
    public final int flags;

    public TitledLambda(String key, TextResource title, long tint, l_2 content, int flags) {
        this.key = key;
        this.text = title;
        this.tint = tint;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public Object r(Object obj, Object obj2) {
        return CategoriesScreenKt.itemWithLink(this.key, this.text, this.tint, this.content, this.flags, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
