package clipboard;

import app.log.LogCategory;
import app.log.Logger;
import javax.inject.Provider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

/**
 * Protects data shown by the application by
 * - Removing the copy, cut, share and text assist actions from text view context menus
 * - Blocking screenshots and app previews with the secure window flag
 */
public class ClipboardProtector
{
    private final Context context;
    /**
     * Activities whose decor view already has a layout listener attached. Entries are removed in
     * unprotectActivity, and only while clipboard protection is on.
     */
    private final Set<Activity> observedActivities = new HashSet<>();
    private final Provider<ActivityLifecycleObserver> lifecycleCallbacksProvider;
    private final Provider<GlobalLayoutListener> layoutListenerProvider;
    private final Provider<ClipboardActionModeCallback> actionModeCallbackProvider;
    /**
     * Both flags are read from lifecycle callbacks; volatile lets those reads see the latest value
     * written from any thread.
     */
    private volatile boolean clipboardProtectionEnabled;
    private volatile boolean screenProtectionEnabled;

    public ClipboardProtector(
        final Context context,
        Provider<ActivityLifecycleObserver> lifecycleCallbacksProvider,
        Provider<GlobalLayoutListener> layoutListenerProvider,
        Provider<ClipboardActionModeCallback> actionModeCallbackProvider)
    {
        this.context = context;
        this.lifecycleCallbacksProvider = lifecycleCallbacksProvider;
        this.layoutListenerProvider = layoutListenerProvider;
        this.actionModeCallbackProvider = actionModeCallbackProvider;
    }

    private void protectClipboard(Activity activity)
    {
        // protectActivity runs on every resume, so without this check each resume would attach
        // another layout listener.
        if (observedActivities.contains(activity)) {
            LogCategory category = LogCategory.SDK;
            Logger.debug(category, "Activity " + activity.getClass().getSimpleName() + " already being observed");
            return;
        }

        observedActivities.add(activity);
        LogCategory category = LogCategory.SDK;
        Logger.debug(category, "Protecting clipboard for activity: " + activity.getClass().getSimpleName());

        // One listener per activity, bound to its decor view; it reprotects the text views after
        // every layout pass, so views added later are covered too.
        GlobalLayoutListener globalLayoutListener = layoutListenerProvider.get();
        View activityView = activity.getWindow().getDecorView();
        globalLayoutListener.setView(activityView);
        activityView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    private void installActionModeCallback(TextView textView)
    {
        ActionMode.Callback previousCallback = textView.getCustomSelectionActionModeCallback();
        // Already-wrapped views are skipped, so repeated layout passes never nest callbacks.
        if (!(previousCallback instanceof ClipboardActionModeCallback)) {
            ClipboardActionModeCallback callback = actionModeCallbackProvider.get();
            // An existing custom callback is kept as the delegate, so its behavior survives
            // alongside the menu filtering.
            if (previousCallback != null) {
                callback.setDelegate(previousCallback);
            }
            textView.setCustomSelectionActionModeCallback(callback);
        }
    }

    /**
     * Recursively installs the protecting action mode callback on every text view of the tree.
     */
    private void protectTextViews(View clipTarget)
    {
        // Groups are only descended into; a view that is both a ViewGroup and a TextView is not
        // wrapped itself.
        if (clipTarget instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)clipTarget;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                if (childView != null) {
                    protectTextViews(childView);
                }
            }
        }
        else if (clipTarget instanceof TextView) {
            installActionModeCallback((TextView)clipTarget);
        }
    }

    private boolean isScreenProtected()
    {
        return screenProtectionEnabled;
    }

    private void protectScreen(Activity activity)
    {
        Logger.debug(LogCategory.SDK, "Protecting screen for activity: " + activity.getClass().getSimpleName());

        Window window = activity.getWindow();
        // Blocks screenshots and app previews. addFlags only sets bits, so repeating it on every
        // resume has no further effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    void protectViewTree(View view) { LogCategory category = LogCategory.LEGACY; protectTextViews(view); }

    /**
     * Indicates if the current clipboard is protected or not.
     *
     * @return True if protected
     */
    public boolean isClipboardProtected()
    {
        return clipboardProtectionEnabled;
    }

    /**
     * Removes the Copy, Cut, Share and Text Assist options from a text view
     * context menu. Returns true if any of the options was found and removed,
     * false if not.
     *
     * @param menu Menu that contains the options to be removed.
     * @return True if found and removed, False otherwise.
     */
    boolean removeClipboardMenuItems(Menu menu)
    {
        LogCategory category = LogCategory.SDK;
        Logger.debug(category, "Protecting context menu");

        // Each item is checked on its own, so menus lacking some of these ids are handled; the
        // result is true if at least one was removed.
        boolean changed = false;
        if (menu.findItem(android.R.id.copy) != null) {
            LogCategory category1 = LogCategory.SDK;
            Logger.debug(category1, "Removing copy from text view context menu");
            menu.removeItem(android.R.id.copy);
            changed = true;
        }

        if (menu.findItem(android.R.id.cut) != null) {
            LogCategory category3 = LogCategory.SDK;
            Logger.debug(category3, "Removing cut from text view context menu");
            menu.removeItem(android.R.id.cut);
            changed = true;
        }

        if (menu.findItem(android.R.id.shareText) != null) {
            LogCategory category2 = LogCategory.SDK;
            Logger.debug(category2, "Removing share text from text view context menu");
            menu.removeItem(android.R.id.shareText);
            changed = true;
        }

        if (menu.findItem(android.R.id.textAssist) != null) {
            LogCategory category4 = LogCategory.SDK;
            Logger.debug(category4, "Removing text assist from text view context menu");
            menu.removeItem(android.R.id.textAssist);
            changed = true;
        }

        return changed;
    }

    /**
     * Protect clipboard or screen depending on what features are enabled. Will do nothing if none are enabled.
     *
     * @param activity Activity to protect
     */
    void protectActivity(Activity activity)
    {
        // The two checks are independent; with both flags off nothing happens.
        if (isClipboardProtected()) {
            protectClipboard(activity);
        }
        if (isScreenProtected()) {
            protectScreen(activity);
        }
    }

    /**
     * Set from the policy's device configuration (clipboard_protection_enabled,
     * screenshot_protection_enabled) by AppProtectImpl when the SDK is initialized.
     */
    public void setProtectionEnabled(boolean clipboard, boolean screen)
    {
        this.clipboardProtectionEnabled = clipboard;
        this.screenProtectionEnabled = screen;
    }

    public void registerLifecycleCallbacks()
    {
        // Lifecycle callbacks need an Application; with any other context this method does
        // nothing.
        if (!(context instanceof Application)) {
            return;
        }
        Application application = (Application)context;
        LogCategory category = LogCategory.SDK;
        Logger.debug(category, "Protecting data for application: " + application.getClass().getSimpleName());

        ActivityLifecycleObserver observer = lifecycleCallbacksProvider.get();
        // Unregistering first keeps a repeated call with the same observer from registering it
        // twice.
        application.unregisterActivityLifecycleCallbacks(observer);
        application.registerActivityLifecycleCallbacks(observer);
    }

    void unprotectActivity(Activity activity)
    {
        // The layout listener stays attached to the view tree; only the tracking entry is dropped.
        if (isClipboardProtected()) {
            LogCategory category = LogCategory.SDK;
            Logger.debug(category, "Un-protecting clipboard for activity: " + activity.getClass().getSimpleName());
            observedActivities.remove(activity);
        }
    }
}
