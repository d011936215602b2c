/*
 * Stores an enabled value, a click handler, a modifier, column content and two flag words. On
 * invocation it forwards all of them with the given composer and integer to
 * DropdownMenuKt.DropdownMenuBridge and returns that result. The constructor keeps the references
 * as given, and the final fields mean every invocation replays the same values.
 */
package ui.compose.custom;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ClickableCardUpdate implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final Function3 content;
    public final int changed;
    public final int changed1;

    public ClickableCardUpdate(boolean enabled, Function0 onClick, Modifier modifier, Function3 content, int changed, int changed1) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        return DropdownMenuKt.DropdownMenuBridge(this.enabled, this.onClick, this.modifier, this.content, this.changed, this.changed1, (Composer) composer, (Integer) force);
    }
}
