package country.picker;

import app.registration.sms.CountryInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click on one country row: reports that country.
 */
public final class CountryItemContentClick implements Function0 {
    public final Function1 onCountrySelected;
    public final CountryInfo country;

    public CountryItemContentClick(Function1 onCountrySelected, CountryInfo country) {
        this.onCountrySelected = onCountrySelected;
        this.country = country;
    }

    @Override
    public final Object invoke() {
        return CountryPickerKt.access$selectCountry(this.onCountrySelected, this.country);
    }
}
