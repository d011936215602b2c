/*
 * Holds a boolean, an a_2 value, an androidx.compose.ui.d_2 and two ints. Each two-argument call
 * forwards all five, with the arguments cast to androidx.compose.runtime.m_2 and Integer, to
 * CategoriesScreenKt.muteButton.
 */
package categories;

import zi.a_2;
import zi.p_2;

public final class ModifiedComposable implements p_2 {
    public final boolean enabled;
    public final a_2 content;
    public final androidx.compose.ui.d_2 modifier;
    public final int flags;
    public final int style;

    public ModifiedComposable(boolean enabled, a_2 content, androidx.compose.ui.d_2 modifierParam, int flags, int style) {
        this.enabled = enabled;
        this.content = content;
        this.modifier = modifierParam;
        this.flags = flags;
        this.style = style;
    }

    @Override
    public Object r(Object obj, Object obj2) {
        return CategoriesScreenKt.muteButton(this.enabled, this.content, this.modifier, this.flags, this.style, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
