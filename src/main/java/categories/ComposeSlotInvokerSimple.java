/*
 * Implements p_2 with a captured l_2 content and flags; r casts its arguments to m_2 and Integer
 * and returns the result of CategoriesScreenKt.advancedPhishingView for those four values.
 */
package categories;

import androidx.compose.runtime.m_2;

import zi.l_2;
import zi.p_2;

public final class ComposeSlotInvokerSimple implements p_2 {
    public final l_2 content;
    public final int flags;

    public ComposeSlotInvokerSimple(l_2 content, int flags) {
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object r(Object receiver, Object index) {
        return CategoriesScreenKt.advancedPhishingView(
                this.content,
                this.flags,
                (m_2) receiver,
                (Integer) index
        );
    }
}
