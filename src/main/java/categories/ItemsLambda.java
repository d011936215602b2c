/*
 * Stores a raw List, two l_2 values, a title, an index and an int. Each two-argument call passes
 * them unchanged, with the arguments cast to androidx.compose.runtime.m_2 and Integer, to
 * CategoriesScreenKt.categoriesList.
 */
package categories;

import java.util.List;

import zi.l_2;
import zi.p_2;

public final class ItemsLambda implements p_2 {
    public final List items;
    public final l_2 content;
    public final l_2 footer;
    public final String title;
    public final int index;
    public final int flags;

    public ItemsLambda(List items, l_2 content, l_2 footer, String title, int index, int flags) {
        this.items = items;
        this.content = content;
        this.footer = footer;
        this.title = title;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public Object r(Object obj, Object obj2) {
        return CategoriesScreenKt.categoriesList(this.items, this.content, this.footer, this.title, this.index, this.flags, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
