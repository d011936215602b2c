package app.ui.dialog;

/**
 * Tap handler with no effect. Every call just returns j0_2.a through ComposableSingletons.empty.
 */
public final class EmptyCallback implements zi.a_2 {
    @Override public final Object b() {
        return ComposableSingletons.empty();
    }
}
