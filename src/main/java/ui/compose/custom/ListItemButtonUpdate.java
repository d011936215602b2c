/*
 * Restart callback that listItemButton registers after its group ends. It keeps the modifier,
 * click handler, text and both flag words, and calls ButtonKt.listItemButtonOverload with the
 * given composer. The integer is cast to Integer without a check, and the restart path does not
 * use it.
 */
package ui.compose.custom;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListItemButtonUpdate implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final String text;
    public final int changed;
    public final int changed1;

    public ListItemButtonUpdate(Modifier modifier, Function0 onClick, String text, int changed, int changed1) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.text = text;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        return ButtonKt.listItemButtonOverload(this.modifier, this.onClick, this.text, this.changed, this.changed1, (Composer) composer, (Integer) force);
    }
}
