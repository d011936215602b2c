package clipboard;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Protects the text views of the observed view tree whenever its layout changes.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    private final ClipboardProtector protector;
    private View view;

    public GlobalLayoutListener(ClipboardProtector protector) {this.protector = protector;}

    /**
     * protectClipboard sets this to the activity's decor view before the listener is attached.
     */
    public void setView(View view) { this.view = view; }

    @Override
    public void onGlobalLayout() {
        // Until setView is called the listener does nothing.
        if (view != null) {
            protector.protectViewTree(view);
        }
    }
}
