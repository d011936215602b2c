package ui.topbar;

import functions.Func0;

/**
 * Callback that forwards to noOpLongAction, which does nothing.
 */
public final class NoOpLongAction implements Func0 {
    @Override
    public final Object invoke() {
        return MainNavTopBarSingletons.noOpLongAction();
    }
}
