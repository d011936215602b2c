package country.picker;

import androidx.compose.runtime.MutableState;

import app.registration.sms.CountryInfo;

import kotlin.jvm.functions.Function1;

/**
 * Hands the picked country to the caller, then closes the dialog.
 */
public final class StateSlotScopeDialog implements Function1 {
    public final Function1 onCountrySelected;
    public final MutableState open;

    public StateSlotScopeDialog(Function1 onCountrySelected, MutableState open) {
        this.onCountrySelected = onCountrySelected;
        this.open = open;
    }

    @Override
    public final Object invoke(Object country) {
        return CountryPickerKt.access$onCountryPicked(this.onCountrySelected, this.open, (CountryInfo) country);
    }
}
