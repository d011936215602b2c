package app.ui.dialog;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Composable content for the subscribe error dialog (the
 *  {@code ZaErrorDialog}-based branch). */
public final class SubscribeDialogLambda implements Function2 {
    /**
     * Arguments are cast in order. The Integer is unboxed, so a null second argument fails.
     */
    @Override public final Object invoke(Object a, Object b) {
        return ComposableSingletons.renderSubscribeDialogLambda(
                (Composer) a,
                (Integer) b);
    }
}
