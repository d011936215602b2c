/*
 * Stores the arguments of one CountryPickerKt.showCountryPicker call, so that r can repeat that
 * call later with whatever composer and Integer it receives.
 */
package country.picker;

import app.registration.sms.CountryInfo;

public final class CountryPickerFieldContent implements zi.p_2 {
    public final CountryInfo country;
    public final zi.l_2 onSelect;
    public final androidx.compose.ui.d_2 modifier;
    public final int flags;
    /**
     * Fixed at construction and passed as the fifth argument. It is separate from changedArg,
     * which r forwards last.
     */
    public final int changed;

    public CountryPickerFieldContent(CountryInfo country, zi.l_2 onSelect, androidx.compose.ui.d_2 modifier, int flags, int changed) {
        this.country = country;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object r(Object composer, Object changedArg) {
        return CountryPickerKt.showCountryPicker(this.country, this.onSelect, this.modifier, this.flags, this.changed, (androidx.compose.runtime.m_2) composer, (Integer) changedArg);
    }
}
