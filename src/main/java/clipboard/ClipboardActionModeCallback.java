/*
 * Wraps a text view's selection action mode callback. On each prepare, the protector strips
 * clipboard-related items from the menu, and every other callback passes through to an optional
 * delegate.
 */
package clipboard;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Disables Copy, Cut, Share and Text Assist options from the text selection menu.
 */
public class ClipboardActionModeCallback implements ActionMode.Callback
{
    private final ClipboardProtector protector;
    /**
     * The callback the text view had before this one was installed. It stays null when there was
     * none.
     */
    private ActionMode.Callback delegate;

    public ClipboardActionModeCallback(ClipboardProtector protector) {this.protector = protector;}

    public void setDelegate(ActionMode.Callback delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return delegate != null && delegate.onActionItemClicked(mode, item);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // With no delegate this returns true, so the selection action mode is still created and
        // only its menu is trimmed.
        return delegate == null || delegate.onCreateActionMode(mode, menu);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        if (delegate != null)
            delegate.onDestroyActionMode(mode);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // The delegate prepares first, so any copy or share item it adds is removed as well.
        // Returning true if either side changed the menu tells the framework to refresh it.
        boolean delegateResult = delegate != null && delegate.onPrepareActionMode(mode, menu);
        boolean clipboardResult = protector.removeClipboardMenuItems(menu);
        return clipboardResult || delegateResult;
    }
}
