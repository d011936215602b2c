/*
 * Implements p_2 by capturing a CategoryItemDetails, an l_2 content and an int flags value; r
 * casts its receiver to m_2 and its index to Integer, then returns whatever
 * CategoriesScreenKt.safeItem gives for those five values. Arguments of other types throw
 * ClassCastException.
 */
package categories;

import androidx.compose.runtime.m_2;

import zi.l_2;
import zi.p_2;

public final class ComposeSlotInvoker implements p_2 {
    public final CategoryItemDetails state;
    public final l_2 content;
    public final int flags;

    public ComposeSlotInvoker(CategoryItemDetails state, l_2 content, int flags) {
        this.state = state;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object r(Object receiver, Object index) {
        return CategoriesScreenKt.safeItem(
                this.state,
                this.content,
                this.flags,
                (m_2) receiver,
                (Integer) index
        );
    }
}
