/*
 * Drawable that paints nothing: draw is empty, setAlpha and setColorFilter ignore their arguments,
 * and getOpacity always reports PixelFormat.TRANSLUCENT.
 */
package ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;

public class CustomDrawable extends BaseDrawable {

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        ;
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        ;
    }
}
