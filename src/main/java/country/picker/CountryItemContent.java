/*
 * Binds one CountryInfo to a zi.l_2, so each b() call passes that same pair to
 * CountryPickerKt.onCountrySelected and returns its result.
 */
package country.picker;

import app.registration.sms.CountryInfo;

public final class CountryItemContent implements zi.a_2 {

    public final zi.l_2 content;

    public final CountryInfo country;

    public CountryItemContent(zi.l_2 content, CountryInfo country) {
        this.content = content;
        this.country = country;
    }

    @Override
    public final Object b() {
        return CountryPickerKt.onCountrySelected(this.content, this.country);
    }
}
