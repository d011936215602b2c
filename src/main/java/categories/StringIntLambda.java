/*
 * Keeps a label and a count and forwards both, with the arguments cast to
 * androidx.compose.runtime.m_2 and Integer, to CategoriesScreenKt.itemDescription.
 */
package categories;

import zi.p_2;

public final class StringIntLambda implements p_2 {
    public final String label;
    public final int count;

    public StringIntLambda(String label, int count) {
        this.label = label;
        this.count = count;
    }

    @Override
    public Object r(Object obj, Object obj2) {
        return CategoriesScreenKt.itemDescription(this.label, this.count, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
