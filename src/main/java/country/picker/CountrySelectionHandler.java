/*
 * A callback whose i method casts its argument to CountryInfo. It passes that country, together
 * with the stored zi.l_2 and d2_2, to CountryPickerKt.selectCountry.
 */
package country.picker;

import androidx.compose.runtime.d2_2;

import app.registration.sms.CountryInfo;

public final class CountrySelectionHandler implements zi.l_2 {

    public final zi.l_2 content;

    public final d2_2 state;

    public CountrySelectionHandler(zi.l_2 content, d2_2 state) {
        this.content = content;
        this.state = state;
    }

    @Override
    public final Object i(Object country) {
        return CountryPickerKt.selectCountry(this.content, this.state, (CountryInfo) country);
    }
}
