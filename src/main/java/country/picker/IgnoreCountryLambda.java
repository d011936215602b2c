package country.picker;

import app.registration.sms.CountryInfo;

/**
 * Preview selection callback; forwards to ignoreCountry, which discards the country.
 */
public final class IgnoreCountryLambda implements zi.l_2 {
    @Override
    public final Object i(Object country) {
        return CountryPickerSingletons.ignoreCountry((CountryInfo) country);
    }
}
