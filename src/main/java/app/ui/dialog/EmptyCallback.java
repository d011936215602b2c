package app.ui.dialog;
import kotlin.jvm.functions.Function0;

/**
 * Tap handler with no effect. Every call just returns Unit.INSTANCE through ComposableSingletons.empty.
 */
public final class EmptyCallback implements Function0 {
    @Override public final Object invoke() {
        return ComposableSingletons.empty();
    }
}
