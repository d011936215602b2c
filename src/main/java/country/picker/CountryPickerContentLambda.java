/*
 * Adapts CountryPickerSingletons.countryPickerContent to the untyped Function2 interface by
 * casting its two arguments to Composer and Integer.
 */
package country.picker;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class CountryPickerContentLambda implements Function2 {
    @Override
    public final Object invoke(Object composer, Object changed) {
        return CountryPickerSingletons.countryPickerContent((Composer) composer, (Integer) changed);
    }
}
