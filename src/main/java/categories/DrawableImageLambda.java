package categories;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Calls back into DrawableImage through callDrawableImage with the same modifier, data, text and
 * both flag ints. DrawableImage builds it at the end and hands it to scope.a.
 */
public final class DrawableImageLambda implements Function2 {
    public final Modifier modifier;
    public final DrawableData data;
    public final String text;
    public final int flags;
    public final int flags2;

    public DrawableImageLambda(Modifier modifier, DrawableData data, String text, int flags, int flags2) {
        this.modifier = modifier;
        this.data = data;
        this.text = text;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return DrawableImageKt.callDrawableImage(this.modifier, this.data, this.text, this.flags, this.flags2, (Composer) obj, (Integer) obj2);
    }
}
