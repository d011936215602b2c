/*
 * Adapts a two-argument function call into ZaThemeKt.ZaMainThemeWithInt, forwarding the captured
 * content and changed flags along with the cast composer and the unboxed second argument.
 */
package ui;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class FlaggedComposableLambda implements Function2 {
    public final Function2 content;
    public final int changed;

    public FlaggedComposableLambda(Function2 content, int changed) {
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignoredFlags) {
        return ZaThemeKt.ZaMainThemeWithInt(this.content, this.changed, (Composer) composer, ((Integer) ignoredFlags).intValue());
    }
}
