/*
 * Holds a CategoryItemData, a boolean, an a_2 value, two l_2 values and an int. On each
 * two-argument call it passes all six, with the arguments cast to androidx.compose.runtime.m_2 and
 * Integer, to CategoriesScreenKt.categoryListHeaderItem.
 */
package categories;

import zi.a_2;
import zi.l_2;
import zi.p_2;

public final class ItemBooleanLambda implements p_2 {
    public final CategoryItemData item;
    public final boolean selected;
    public final a_2 onClick;
    public final l_2 leading;
    public final l_2 trailing;
    public final int flags;

    public ItemBooleanLambda(CategoryItemData item, boolean selected, a_2 onClick, l_2 leading, l_2 trailing, int flags) {
        this.item = item;
        this.selected = selected;
        this.onClick = onClick;
        this.leading = leading;
        this.trailing = trailing;
        this.flags = flags;
    }

    @Override
    public Object r(Object obj, Object obj2) {
        return CategoriesScreenKt.categoryListHeaderItem(this.item, this.selected, this.onClick, this.leading, this.trailing, this.flags, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
