/*
 * Captures the arguments of one layoutEqualWidthButtons call, so Compose can run that call again
 * when its scope is recomposed; layoutEqualWidthButtons registers it through updateScope. invoke
 * casts its arguments to a Composer and an Integer and replays the call through
 * equalWidthButtonsRow, which adds bit 0 to the captured changedFlags.
 */
package ui.compose.equalwidth;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class EqualWidthButtonsRowContent implements Function2 {
    public final float spacing;
    public final Modifier modifier;
    public final boolean useFullWidth;
    public final Function2 content;
    public final int changedFlags;
    public final int defaultFlags;

    public EqualWidthButtonsRowContent(float spacing, Modifier modifier, boolean useFullWidth, Function2 content, int changedFlags, int defaultFlags) {
        this.spacing = spacing;
        this.modifier = modifier;
        this.useFullWidth = useFullWidth;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object scopeChanged) {
        return EqualWidthButtonsRowKt.equalWidthButtonsRow(this.spacing, this.modifier, this.useFullWidth, this.content, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) scopeChanged).intValue());
    }
}
