/*
 * Forwards activity lifecycle events to a ClipboardProtector. An activity is protected once it has
 * resumed and unprotected when it is destroyed. The API level decides which of the two resume
 * callbacks does the work.
 */
package clipboard;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks
{
    private final ClipboardProtector protector;

    public ActivityLifecycleObserver(ClipboardProtector protector) {this.protector = protector;}

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes the activity from the protector's observed set so that a later resume can
        // register a layout listener again. The protector only does this while clipboard
        // protection is enabled.
        protector.unprotectActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) { }

    @Override
    public void onActivityPostResumed(Activity activity) {
        // onActivityPostResumed is only delivered from API 29 (Q), so older releases are handled
        // in onActivityResumed instead. The opposite version checks keep a single resume from
        // protecting the activity twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            protector.protectActivity(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            protector.protectActivity(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityStarted(Activity activity) { }

    @Override
    public void onActivityStopped(Activity activity) { }
}
