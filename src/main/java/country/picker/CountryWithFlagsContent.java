/*
 * Repeats a CountryPickerKt.access$restartCountryItem call. The country, Function1 and flags are
 * fixed when the object is built, while each invoke supplies the composer and Integer.
 */
package country.picker;

import app.registration.sms.CountryInfo;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CountryWithFlagsContent implements Function2 {

    public final CountryInfo country;
    public final Function1 content;

    public final int flags;

    public CountryWithFlagsContent(CountryInfo country, Function1 content, int flags) {
        this.country = country;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Arguments of any other type make these casts throw ClassCastException.
        return CountryPickerKt.access$restartCountryItem(this.country, this.content, this.flags, (Composer) composer, (Integer) changed);
    }
}
