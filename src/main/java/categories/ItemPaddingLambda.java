/*
 * Captures a float, a CategoryItemData and two l_2 values. On each three-argument call it forwards
 * them, with the arguments cast to r.e_2, androidx.compose.runtime.m_2 and Integer, to
 * CategoriesScreenKt.headerAnimatedContent.
 */
package categories;

import zi.l_2;
import zi.q_2;

public final class ItemPaddingLambda implements q_2 {
    public final float padding;
    public final CategoryItemData item;
    public final l_2 content;
    public final l_2 contentEnd;

    /**
     * The parameter key is stored as content and keyContent as contentEnd.
     */
    public ItemPaddingLambda(float innerDividerPadding, CategoryItemData item, l_2 key, l_2 keyContent) {
        this.padding = innerDividerPadding;
        this.item = item;
        this.content = key;
        this.contentEnd = keyContent;
    }

    @Override
    public Object f(Object obj, Object obj2, Object obj3) {
        return CategoriesScreenKt.headerAnimatedContent(this.padding, this.item, this.content, this.contentEnd, (r.e_2) obj, (androidx.compose.runtime.m_2) obj2, (Integer) obj3);
    }
}
