package ui.topbar;

import functions.Func0;

/**
 * Callback that forwards to noOpClick, which does nothing.
 */
public final class NoOpTapAction implements Func0 {
    @Override
    public final Object invoke() {
        return MainNavTopBarSingletons.noOpClick();
    }
}
