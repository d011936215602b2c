/*
 * Helpers that show a Toast from an Activity, for either a string resource ID or a literal text.
 * The $default variants fill in a long duration before calling the plain form.
 */
package app.core;

import android.app.Activity;
import android.widget.Toast;

public final class ToastKt {

    public static final void showToast(Activity activity, int messageToShow, int duration) {
        // Uses the application context, so the toast does not keep a reference to the Activity.
        Toast.makeText(activity.getApplicationContext(), messageToShow, duration).show();
    }

    public static /* synthetic */ void showToast$default(Activity activity, int messageToShow, int duration, int mask, Object marker) {
        // When the mask has bit value 2 set, the duration becomes 1, which is Toast.LENGTH_LONG;
        // marker is ignored.
        if ((mask & 2) != 0) {
            duration = 1;
        }
        showToast(activity, messageToShow, duration);
    }

    public static final void showToastText(Activity activity, String messageToShow, int duration) {
        Toast.makeText(activity.getApplicationContext(), messageToShow, duration).show();
    }

    public static /* synthetic */ void showToastText$default(Activity activity, String messageToShow, int duration, int mask, Object marker) {
        // Same defaulting rule as showToast$default, applied to text messages.
        if ((mask & 2) != 0) {
            duration = 1;
        }
        showToastText(activity, messageToShow, duration);
    }
}
