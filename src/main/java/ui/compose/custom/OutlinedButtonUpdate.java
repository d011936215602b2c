/*
 * Restart callback that outlinedButton registers through updateScope. It keeps the modifier,
 * enabled value, click handler, text and both original flag words. On invocation it calls
 * ButtonKt.outlinedButtonOverload, which re-enters outlinedButton with bit 0 of changed set, while
 * the stored changed1 lets omitted arguments take their defaults again.
 */
package ui.compose.custom;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OutlinedButtonUpdate implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final String text;
    public final int changed;
    public final int changed1;

    public OutlinedButtonUpdate(Modifier modifier, boolean enabled, Function0 onClick, String text, int changed, int changed1) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.text = text;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        return ButtonKt.outlinedButtonOverload(this.modifier, this.enabled, this.onClick, this.text, this.changed, this.changed1, (Composer) composer, (Integer) force);
    }
}
