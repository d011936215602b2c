/*
 * Pairs a seven-entry attribute id array with seven index constants from 0 to 6, one per array
 * position. For example, RippleBackground_rb_radius is 2 and selects the third entry.
 */
package app.resources;

public final class RippleBackgroundStyleable {
   public static int[] RippleBackground = new int[]{2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821};

   public static int RippleBackground_rb_color = 0;

   public static int RippleBackground_rb_duration = 1;

   public static int RippleBackground_rb_radius = 2;

   public static int RippleBackground_rb_rippleAmount = 3;

   public static int RippleBackground_rb_scale = 4;

   public static int RippleBackground_rb_strokeWidth = 5;

   public static int RippleBackground_rb_type = 6;
}
