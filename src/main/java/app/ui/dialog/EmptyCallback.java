package app.ui.dialog;
import kotlin.jvm.functions.Function0;

/**
 * Tap handler with no effect. Every call just returns j0_2.a through ComposableSingletons.empty.
 */
public final class EmptyCallback implements Function0 {
    @Override public final Object invoke() {
        return ComposableSingletons.empty();
    }
}
