package categories;

import zi.p_2;

/**
 * Calls back into DrawableImage through callDrawableImage with the same modifier, data, text and
 * both flag ints. DrawableImage builds it at the end and hands it to scope.a.
 */
public final class DrawableImageLambda implements p_2 {
    public final androidx.compose.ui.d_2 modifier;
    public final DrawableData data;
    public final String text;
    public final int flags;
    public final int flags2;

    public DrawableImageLambda(androidx.compose.ui.d_2 modifier, DrawableData data, String text, int flags, int flags2) {
        this.modifier = modifier;
        this.data = data;
        this.text = text;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public Object r(Object obj, Object obj2) {
        return DrawableImageKt.callDrawableImage(this.modifier, this.data, this.text, this.flags, this.flags2, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
