/*
 * Static helpers that pass drawable operations straight to the platform Drawable methods, some
 * through the nested Api17Impl and Api21Impl holders. unwrap removes one WrappedDrawable layer.
 * wrap returns its argument unchanged and never creates a wrapper, so tint calls on its result act
 * on the original drawable.
 */
package compat.drawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class DrawableCompat {
   /**
    * Reads the platform flag directly and adds no logic of its own.
    */
   @Deprecated
   public static boolean isAutoMirrored(Drawable drawable) {
      return drawable.isAutoMirrored();
   }

   public static void setHotspot(Drawable drawable, float x, float y) {
      Api21Impl.setHotspot(drawable, x, y);
   }

   public static void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom) {
      Api21Impl.setHotspotBounds(drawable, left, top, right, bottom);
   }

   public static boolean setLayoutDirection(Drawable drawable, int layoutDirection) {
      // The boolean comes straight from the platform call, which reports whether changing the
      // direction changed the drawable.
      return Api17Impl.setLayoutDirection(drawable, layoutDirection);
   }

   @Deprecated
   public static void setAutoMirrored(Drawable drawable, boolean mirrored) {
      drawable.setAutoMirrored(mirrored);
   }

   public static void setTint(Drawable drawable, int tint) {
      Api21Impl.setTint(drawable, tint);
   }

   public static void setTintList(Drawable drawable, ColorStateList tint) {
      Api21Impl.setTintList(drawable, tint);
   }

   public static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
      Api21Impl.setTintMode(drawable, tintMode);
   }

   public static <T extends Drawable> T unwrap(Drawable drawable) {
      Object result;
      // Only one layer is removed, so a wrapper around a wrapper yields the inner wrapper.
      if (drawable instanceof WrappedDrawable) {
         Drawable unwrapped = ((WrappedDrawable)drawable).getWrappedDrawable();
         result = unwrapped;
      } else {
         result = drawable;
      }

      // The cast is unchecked: the caller chooses T, and a wrong choice fails with
      // ClassCastException where the result is used, not here.
      return (T) result;
   }

   public static Drawable wrap(Drawable drawable) {
      // The same object comes back, so later tint or bounds calls change the caller's drawable,
      // and any other holder of it sees them.
      return drawable;
   }

   /**
    * Holds the layout-direction call grouped under the API level in its name; it only forwards.
    */
   static class Api17Impl {
      static boolean setLayoutDirection(Drawable drawable, int layoutDirection) {
         return drawable.setLayoutDirection(layoutDirection);
      }
   }

   /**
    * Holds the hotspot and tint calls, each passed on to the drawable as it is.
    */
   static class Api21Impl {
      static void setHotspot(Drawable drawable, float x, float y) {
         drawable.setHotspot(x, y);
      }

      static void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom) {
         drawable.setHotspotBounds(left, top, right, bottom);
      }

      static void setTint(Drawable drawable, int tint) {
         drawable.setTint(tint);
      }

      static void setTintList(Drawable drawable, ColorStateList tint) {
         drawable.setTintList(tint);
      }

      static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
         drawable.setTintMode(tintMode);
      }
   }
}
