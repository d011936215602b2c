/*
 * Adapts a two-argument function call into ZaThemeKt.themedContent, passing the stored content
 * with the composer and the second argument unboxed from Integer to int.
 */
package ui;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda implements Function2 {
    public final Function2 content;

    public ComposableLambda(Function2 content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return ZaThemeKt.themedContent(this.content, (Composer) composer, ((Integer) changed).intValue());
    }
}
