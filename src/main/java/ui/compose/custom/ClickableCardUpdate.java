package ui.compose.custom;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import zi.q_2;

/**
 * Restart callback that replays the captured enabled, onClick, modifier, content and raw flags
 * into DropdownMenuKt.DropdownMenuBridge.
 */
public final class ClickableCardUpdate implements zi.p_2 {
    public final boolean enabled;
    public final zi.a_2 onClick;
    public final Modifier modifier;
    public final q_2 content;
    public final int changed;
    public final int changed1;

    public ClickableCardUpdate(boolean enabled, zi.a_2 onClick, Modifier modifier, q_2 content, int changed, int changed1) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Argument order here must match DropdownMenuBridge's parameters; all casts are unchecked.
     */
    @Override
    public final Object r(Object composer, Object force) {
        return DropdownMenuKt.DropdownMenuBridge(this.enabled, this.onClick, this.modifier, this.content, this.changed, this.changed1, (Composer) composer, (Integer) force);
    }
}
