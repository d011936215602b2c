/*
 * Casts the three untyped invoke arguments to RowScope, Composer and Integer for
 * ComposableSingletons.renderOkButtonLambda; because it has no fields, one instance can serve
 * every call.
 */
package app.ui.dialog;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;

/** Composable content for the Ok button. */
public final class DialogButtonLambda implements Function3 {
    @Override public final Object invoke(Object a, Object b, Object c) {
        return ComposableSingletons.renderOkButtonLambda(
                (RowScope) a,
                (Composer) b,
                (Integer) c);
    }
}
