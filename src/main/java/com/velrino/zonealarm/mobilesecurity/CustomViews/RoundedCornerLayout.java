/*
 * Draws its children with rounded corners by rendering them into an offscreen bitmap and then
 * erasing the corner areas with a cached mask. The mask depends on a fixed 2dp radius and four
 * per-corner square flags. The shape setters and the styled "type" attribute choose one of four
 * flag presets. Each setter that changes the flags drops the cached mask, and draw() rebuilds it
 * lazily through createMask at the canvas size.
 */
package com.velrino.zonealarm.mobilesecurity.CustomViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.velrino.zonealarm.mobilesecurity.R;

public class RoundedCornerLayout extends FrameLayout {

    /**
     * Corner radius in dp; initAttributes converts it to pixels once, e.g. 2dp at density 3.0
     * becomes 6px.
     */
    private final float defaultCornerScale = 2;
    private float cornerRadius;
    private Paint bitmapPaint;
    /**
     * Each square flag makes createMask leave that quadrant unmasked, so that corner stays sharp;
     * all four false gives four rounded corners.
     */
    private boolean squareTopLeft = false;
    private boolean squareTopRight = false;
    private boolean squareBottomLeft = false;
    private boolean squareBottomRight = false;

    // mask stuff
    private Bitmap maskBitmap;
    /**
     * Uses the CLEAR transfer mode, so drawing the mask with it erases child pixels wherever the
     * mask is opaque.
     */
    private Paint clearPaint;

    public RoundedCornerLayout(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {

        // Stays 0 when no attributes are given, which selects all corners rounded.
        int type = 0;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // ViewGroups skip their own drawing by default; clearing that flag lets the overridden
        // draw() run so the mask is applied.
        this.setWillNotDraw(false);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundedCornerLayout, 0, 0);

            // Index 1 of the styleable array holds the corner type; values 0 to 3 map to the cases
            // below, and any other value matches no case and leaves all four flags false, i.e.
            // fully rounded.
            type = a.getInt(1, 0);

            a.recycle();
        }

        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultCornerScale, metrics);

        // On the call from a constructor all flags are still false, so setFullRounded returns at
        // once, while the other cases set flags and drop the mask; passing false avoids
        // invalidate() during construction.
        switch (type) {
            case 0:
                setFullRounded(false);
                break;
            case 1:
                setTopRounded(false);
                break;
            case 2:
                setBottomRounded(false);
                break;
            case 3:
                setFullRectangle(false);
                break;
        }
    }

    @Override
    public void draw(Canvas canvas) {

        // A zero-sized canvas draws nothing; Bitmap.createBitmap rejects a zero width or height.
        if (canvas.getWidth() <= 0 || canvas.getHeight() <= 0)
            return;

        // A fresh full-size bitmap is allocated on each call, and the children are rendered into
        // it so that corner pixels can be erased before anything reaches the real canvas.
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        super.draw(bitmapCanvas);
        // The mask is built at the current canvas size and reused until a shape setter clears
        // it or the canvas size changes.
        if (maskBitmap == null || maskBitmap.getWidth() != canvas.getWidth()
                || maskBitmap.getHeight() != canvas.getHeight())
            maskBitmap = createMask(canvas.getWidth(), canvas.getHeight());

        // Erases the child pixels under the opaque corner areas of the mask, then copies the
        // result to the real canvas with antialiasing.
        bitmapCanvas.drawBitmap(maskBitmap, 0f, 0f, clearPaint);
        canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint);
    }

    private Bitmap createMask(int width, int height) {
        // Builds the mask in three steps: fill everything opaque, clear the rounded rectangle so
        // only the four corner slivers stay opaque, then clear whole quadrants for corners marked
        // square.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mask);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffffffff);
        int fullWidth = 0;
        canvas.drawRect(fullWidth, fullWidth, width, height, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, paint);

        // Quadrants use integer halves: for a 101x61 view the top-left quadrant spans 0..50 by
        // 0..30, and the others start at 50 and 30, so together they cover the whole view.
        if (squareTopLeft)
            canvas.drawRect(0, 0, width / 2, height / 2, paint);

        if (squareTopRight)
            canvas.drawRect(width / 2, 0, (float) width, height / 2, paint);

        if (squareBottomLeft)
            canvas.drawRect(0, height / 2, width / 2, (float) height, paint);

        if (squareBottomRight)
            canvas.drawRect(width / 2, height / 2, (float) width, (float) height, paint);

        return mask;
    }

    /**
     * Each setter returns early when the flags already match, so the cached mask survives;
     * otherwise it resets the flags and drops the mask, and with animate false the new shape shows
     * only on the next redraw.
     */
    public void setFullRounded(boolean animate) {
        if (!squareTopLeft && !squareTopRight && !squareBottomLeft && !squareBottomRight)
            return;
        squareTopLeft = false;
        squareTopRight = false;
        squareBottomLeft = false;
        squareBottomRight = false;
        maskBitmap = null;
        if (animate) {
            invalidate();
        }
    }

    public void setFullRectangle(boolean animate) {
        if (squareTopLeft && squareTopRight && squareBottomLeft && squareBottomRight)
            return;
        squareTopLeft = true;
        squareTopRight = true;
        squareBottomLeft = true;
        squareBottomRight = true;
        maskBitmap = null;

        if (animate) {
            invalidate();
        }
    }

    public void setTopRounded(boolean animate) {
        if (!squareTopLeft && !squareTopRight && squareBottomLeft && squareBottomRight)
            return;
        squareTopLeft = false;
        squareTopRight = false;
        squareBottomLeft = true;
        squareBottomRight = true;
        maskBitmap = null;
        if (animate) {
            invalidate();
        }
    }

    public void setBottomRounded(boolean animate) {

        if (squareTopLeft && squareTopRight && !squareBottomLeft && !squareBottomRight)
            return;
        squareTopLeft = true;
        squareTopRight = true;
        squareBottomLeft = false;
        squareBottomRight = false;
        maskBitmap = null;

        if (animate) {
            invalidate();
        }
    }
}
