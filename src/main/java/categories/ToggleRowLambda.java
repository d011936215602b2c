/*
 * Holds a ToggleState, an l_2 value and an int. It forwards them, with the arguments cast to
 * androidx.compose.runtime.m_2 and Integer, to CategoriesScreenKt.toggleButton.
 */
package categories;

import zi.l_2;
import zi.p_2;

public final class ToggleRowLambda implements p_2 {
    public final ToggleState toggleState;
    public final l_2 content;
    public final int flags;

    public ToggleRowLambda(ToggleState state, l_2 content, int flags) {
        this.toggleState = state;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public Object r(Object obj, Object obj2) {
        return CategoriesScreenKt.toggleButton(this.toggleState, this.content, this.flags, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
