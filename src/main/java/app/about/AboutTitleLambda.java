/*
 * Casts the composer and change flags and forwards them to
 * ComposableSingletons.debugScreenContent, returning its result unchanged.
 */
package app.about;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class AboutTitleLambda implements Function2 {
    @Override
    public final Object invoke(Object composer, Object changed) {
        return ComposableSingletons.debugScreenContent((Composer) composer,
                (Integer) changed);
    }
}
