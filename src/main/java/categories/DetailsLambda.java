/*
 * Captures a CategoryItemDetails, two l_2 values and an int. On each two-argument call it forwards
 * them, with the arguments cast to androidx.compose.runtime.m_2 and Integer, to
 * CategoriesScreenKt.riskyItem.
 */
package categories;

import zi.l_2;
import zi.p_2;

public final class DetailsLambda implements p_2 {
    public final CategoryItemDetails details;
    public final l_2 content;
    public final l_2 secondaryContent;
    public final int flags;

    public DetailsLambda(CategoryItemDetails details, l_2 primaryAction, l_2 secondaryAction, int i) {
        this.details = details;
        this.content = primaryAction;
        this.secondaryContent = secondaryAction;
        this.flags = i;
    }

    @Override
    public Object r(Object obj, Object obj2) {
        return CategoriesScreenKt.riskyItem(this.details, this.content, this.secondaryContent, this.flags, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
