/*
 * Holds two int values set in a static initializer. Like the color holder, its fields are public
 * and not final.
 */
package app.camera;

public final class ViewFinderDimens {
    public static int viewfinder_border_length;
    public static int viewfinder_border_width;

    static {
        viewfinder_border_length = 2131361810;
        viewfinder_border_width = 2131361811;
    }
}
