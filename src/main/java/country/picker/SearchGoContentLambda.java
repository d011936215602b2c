/*
 * Adapts CountryPickerSingletons.searchGoContent to the untyped Function2 interface by casting its
 * two arguments to Composer and Integer.
 */
package country.picker;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class SearchGoContentLambda implements Function2 {
    @Override
    public final Object invoke(Object composer, Object changed) {
        return CountryPickerSingletons.searchGoContent((Composer) composer, (Integer) changed);
    }
}
