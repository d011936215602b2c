/*
 * Adapts a three-argument function call to ComposableSingletons.setAndRestartContent, casting the
 * row scope, composer and change flags to their real types.
 */
package app.about;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;

public final class AboutFooterLambda implements Function3 {
    @Override
    public final Object invoke(Object rowScope, Object composer, Object changed) {
        return ComposableSingletons.setAndRestartContent((RowScope) rowScope,
                (Composer) composer, (Integer) changed);
    }
}
