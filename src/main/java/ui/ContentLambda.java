/*
 * Adapts a two-argument function call into ZaThemeKt.themedSurface, passing the captured colors
 * and content with the cast composer and the second argument unboxed to int.
 */
package ui;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final ZaColors colors;
    public final Function2 content;

    public ContentLambda(ZaColors colors, Function2 content) {
        this.colors = colors;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return ZaThemeKt.themedSurface(this.colors, this.content, (Composer) composer, ((Integer) changed).intValue());
    }
}
