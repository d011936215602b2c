package country.picker;

import androidx.compose.runtime.d2_2;

/**
 * Each b call recomputes the filtered list from the captured state via getFilteredCountries.
 */
public final class StateTextSupplier implements zi.a_2 {

    public final d2_2 state;

    public StateTextSupplier(d2_2 state) {
        this.state = state;
    }

    @Override
    public final Object b() {
        return CountryPickerKt.getFilteredCountries(this.state);
    }
}
