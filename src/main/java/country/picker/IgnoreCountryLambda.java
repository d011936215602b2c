/*
 * A selection callback that ignores the chosen country. invoke casts its argument to CountryInfo
 * and forwards it to CountryPickerSingletons.ignoreCountry.
 */
package country.picker;

import app.registration.sms.CountryInfo;
import kotlin.jvm.functions.Function1;

public final class IgnoreCountryLambda implements Function1 {
    @Override
    public final Object invoke(Object country) {
        return CountryPickerSingletons.ignoreCountry((CountryInfo) country);
    }
}
