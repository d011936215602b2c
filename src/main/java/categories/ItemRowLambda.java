/*
 * Captures nine values: a long color, a y.l_2 shape, an a_2 value, a float, a boolean, a
 * CategoryItemData, an f5_2 state and two l_2 values. Each three-argument call forwards them in
 * field order, with the arguments cast to a0.j_2, androidx.compose.runtime.m_2 and Integer, to
 * CategoriesScreenKt.categoryHeaderCard.
 */
package categories;

import androidx.compose.runtime.f5_2;

import zi.a_2;
import zi.l_2;
import zi.q_2;

public final class ItemRowLambda implements q_2 {
    public final long color;
    public final y.l_2 shape;
    public final a_2 onClick;
    public final float elevation;
    public final boolean enabled;
    public final CategoryItemData item;
    public final f5_2 state;
    public final l_2 leading;
    public final l_2 trailing;

    /**
     * The parameters z, key and keyContent are stored as enabled, leading and trailing. The field
     * order matches the argument order of categoryHeaderCard.
     */
    public ItemRowLambda(long backgroundColor, y.l_2 shape, a_2 onClick, float elevation, boolean z, CategoryItemData item, f5_2 state, l_2 key, l_2 keyContent) {
        this.color = backgroundColor;
        this.shape = shape;
        this.onClick = onClick;
        this.elevation = elevation;
        this.enabled = z;
        this.item = item;
        this.state = state;
        this.leading = key;
        this.trailing = keyContent;
    }

    @Override
    public Object f(Object obj, Object obj2, Object obj3) {
        return CategoriesScreenKt.categoryHeaderCard(this.color, this.shape, this.onClick, this.elevation, this.enabled, this.item, this.state, this.leading, this.trailing, (a0.j_2) obj, (androidx.compose.runtime.m_2) obj2, (Integer) obj3);
    }
}
