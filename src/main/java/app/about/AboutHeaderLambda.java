package app.about;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;

/**
 * Adapts a three-argument function call to ComposableSingletons.cancelButtonContent; each untyped
 * argument is cast, so a wrong type fails with ClassCastException.
 */
public final class AboutHeaderLambda implements Function3 {
    @Override
    public final Object invoke(Object rowScope, Object composer, Object changed) {
        return ComposableSingletons.cancelButtonContent((RowScope) rowScope,
                (Composer) composer, (Integer) changed);
    }
}
