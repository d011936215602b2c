/*
 * Stores a text, a click handler, a modifier and two flag words, and on invocation forwards them
 * with the given composer and integer to DropdownMenuKt.DropdownMenuItemBridge. The Object
 * arguments are cast without checks, so the caller must pass a Composer first and an Integer
 * second, or a ClassCastException is thrown.
 */
package ui.compose.custom;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickableCardTextUpdate implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    public final int changed1;

    public ClickableCardTextUpdate(String text, Function0 onClick, Modifier modifier, int changed, int changed1) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        return DropdownMenuKt.DropdownMenuItemBridge(this.text, this.onClick, this.modifier, this.changed, this.changed1, (Composer) composer, (Integer) force);
    }
}
