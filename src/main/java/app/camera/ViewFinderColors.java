/*
 * Holds three int values assigned in a static initializer. The fields are public and not final, so
 * any code can reassign them.
 */
package app.camera;

public final class ViewFinderColors {
    public static int viewfinder_border;
    public static int viewfinder_laser;
    public static int viewfinder_mask;

    static {
        viewfinder_border = 2131099789;
        viewfinder_laser = 2131099790;
        viewfinder_mask = 2131099791;
    }
}
