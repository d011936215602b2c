package country.picker;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.registration.sms.CountryInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda of CountryPicker: reruns it with the caller's original flags.
 */
public final class SupplierSlotContentPicker implements Function2 {
    public final CountryInfo selectedCountry;
    public final Function1 onCountrySelected;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public SupplierSlotContentPicker(CountryInfo selectedCountry, Function1 onCountrySelected, Modifier modifier, int changed, int defaults) {
        this.selectedCountry = selectedCountry;
        this.onCountrySelected = onCountrySelected;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        return CountryPickerKt.access$restartCountryPicker(this.selectedCountry, this.onCountrySelected, this.modifier,
                this.changed, this.defaults, (Composer) composer, (Integer) force);
    }
}
