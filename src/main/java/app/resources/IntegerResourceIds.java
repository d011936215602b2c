/*
 * Holds one mutable static int id, read by callers under the name qr_scanner_pinch_to_zoom_hint.
 */
package app.resources;

public final class IntegerResourceIds {
   public static int qr_scanner_pinch_to_zoom_hint = 2131755533;
}
