/*
 * Renders a drawable into a bitmap of a given size and pixel config. When the drawable already
 * holds a bitmap of a fitting config, that bitmap is returned or scaled. Otherwise the drawable is
 * drawn onto a new bitmap, with its bounds moved to the target size for the draw and restored
 * afterwards. The $default variant takes width and height from the drawable's intrinsic size.
 */
package compat.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableToBitmap {
   public static final Bitmap drawableToBitmap(Drawable drawable, int width, int height, Bitmap.Config config) {
      if (drawable instanceof BitmapDrawable) {
         BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
         Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
         if (bitmap != null) {
            // A null config accepts any existing config; a different config falls through to
            // redrawing below.
            if (config == null || bitmapDrawable.getBitmap().getConfig() == config) {
               // At the exact size the drawable's own bitmap comes back, so callers must not
               // recycle it while the drawable still uses it. Any other size produces a filtered
               // scaled copy.
               return width == bitmapDrawable.getBitmap().getWidth() && height == bitmapDrawable.getBitmap().getHeight() ? bitmapDrawable.getBitmap() : Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, true);
            }
         } else {
            // A BitmapDrawable with no bitmap is rejected instead of being drawn.
            throw new IllegalArgumentException("bitmap is null");
         }
      }

      // The bounds are copied into locals because setBounds below replaces them; the copies
      // restore the drawable's layout after drawing.
      Rect bounds = drawable.getBounds();
      int left = bounds.left;
      int top = bounds.top;
      int right = bounds.right;
      int bottom = bounds.bottom;
      Bitmap result = Bitmap.createBitmap(width, height, config != null ? config : Bitmap.Config.ARGB_8888);
      drawable.setBounds(0, 0, width, height);
      drawable.draw(new Canvas(result));
      drawable.setBounds(left, top, right, bottom);
      return result;
   }

   // Applies the defaults for width, height and config selected by the bit mask.
   public static Bitmap drawableToBitmap$default(Drawable drawable, int width, int height, Bitmap.Config config, int mask, Object marker) {
      if ((mask & 1) != 0) {
         // Drawables with no intrinsic size report -1 here, so this default needs a drawable with
         // a real size.
         width = drawable.getIntrinsicWidth();
      }

      if ((mask & 2) != 0) {
         height = drawable.getIntrinsicHeight();
      }

      if ((mask & 4) != 0) {
         config = null;
      }

      return drawableToBitmap(drawable, width, height, config);
   }
}
