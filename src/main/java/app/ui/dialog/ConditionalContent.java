/*
 * Stores three values at construction. Each time invoke is called with a Composer and an Integer,
 * it passes those three values and the two arguments to LoadingScreenKt.restartLoadingScreen and
 * returns that call's result unchanged.
 */
package app.ui.dialog;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Restarts the loading screen composition with the captured arguments. */
public final class ConditionalContent implements Function2 {

    public final boolean enabled;
    public final Function2 content;
    public final int flags;

    public ConditionalContent(boolean enabled, Function2 content, int flags) {
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The casts throw ClassCastException when invoke receives arguments of other types.
        return LoadingScreenKt.restartLoadingScreen(
                enabled,
                content,
                flags,
                (Composer) a,
                (Integer) b);
    }
}
