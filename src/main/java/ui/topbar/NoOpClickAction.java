package ui.topbar;

import functions.Func0;

/**
 * Callback that forwards to noOpDismiss, which does nothing.
 */
public final class NoOpClickAction implements Func0 {
    @Override
    public final Object invoke() {
        return MainNavTopBarSingletons.noOpDismiss();
    }
}
