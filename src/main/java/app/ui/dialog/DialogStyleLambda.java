/*
 * Keeps the BoxScope given at construction. On each invoke it passes that scope first, followed by
 * the arguments cast to AnimatedVisibilityScope, Composer and Integer.
 */
package app.ui.dialog;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;

/** Composable content that forwards the captured scope to
 *  {@code LoadingScreenKt.animatedLoadingIndicator}. */
public final class DialogStyleLambda implements Function3 {

    /**
     * The same object is reused for every invoke of this instance.
     */
    public final BoxScope style;

    public DialogStyleLambda(BoxScope style) {
        this.style = style;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        return LoadingScreenKt.animatedLoadingIndicator(
                style,
                (AnimatedVisibilityScope) a,
                (Composer) b,
                (Integer) c);
    }
}
