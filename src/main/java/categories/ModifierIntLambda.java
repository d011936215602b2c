/*
 * Captures an androidx.compose.ui.d_2 and two ints and forwards them, with the arguments cast to
 * androidx.compose.runtime.m_2 and Integer, to CategoriesScreenKt.innerDivider.
 */
package categories;

import zi.p_2;

public final class ModifierIntLambda implements p_2 {
    public final androidx.compose.ui.d_2 modifier;
    public final int size;
    public final int index;

    public ModifierIntLambda(androidx.compose.ui.d_2 modifier, int size, int index) {
        this.modifier = modifier;
        this.size = size;
        this.index = index;
    }

    @Override
    public Object r(Object obj, Object obj2) {
        return CategoriesScreenKt.innerDivider(this.modifier, this.size, this.index, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
