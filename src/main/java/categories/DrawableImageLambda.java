package categories;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Calls back into DrawableImage through callDrawableImage with the same modifier, data, contentDescription,
 * changed and defaultsKey. DrawableImage builds it at the end and hands it to scope.updateScope.
 */
public final class DrawableImageLambda implements Function2 {
    public final Modifier modifier;
    public final DrawableData data;
    public final String contentDescription;
    public final int changed;
    public final int defaultsKey;

    public DrawableImageLambda(Modifier modifier, DrawableData data, String contentDescription, int changed, int defaultsKey) {
        this.modifier = modifier;
        this.data = data;
        this.contentDescription = contentDescription;
        this.changed = changed;
        this.defaultsKey = defaultsKey;
    }

    @Override
    public Object invoke(Object composer, Object composerChanged) {
        return DrawableImageKt.callDrawableImage(this.modifier, this.data, this.contentDescription, this.changed, this.defaultsKey, (Composer) composer, (Integer) composerChanged);
    }
}
