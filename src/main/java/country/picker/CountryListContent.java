package country.picker;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;

/**
 * Content of the dialog's LazyColumn: one row per filtered country.
 */
public final class CountryListContent implements Function1 {
    public final State countries;
    public final Function1 onCountrySelected;

    public CountryListContent(State countries, Function1 onCountrySelected) {
        this.countries = countries;
        this.onCountrySelected = onCountrySelected;
    }

    @Override
    public final Object invoke(Object scope) {
        return CountryPickerKt.access$countryListContent(this.countries, this.onCountrySelected, (LazyListScope) scope);
    }
}
