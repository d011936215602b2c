/*
 * Adapts CountryPickerSingletons.searchIconContent to the untyped Function2 interface by casting
 * its two arguments to Composer and Integer.
 */
package country.picker;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class SearchIconContentLambda implements Function2 {
    @Override
    public final Object invoke(Object composer, Object changed) {
        return CountryPickerSingletons.searchIconContent((Composer) composer, (Integer) changed);
    }
}
