/*
 * A callback whose i method casts its argument to c0.k0_2. It passes that argument, with the
 * stored f5_2 and zi.l_2, to CountryPickerKt.countryList.
 */
package country.picker;

import androidx.compose.runtime.f5_2;

import c0.k0_2;

public final class SlotScopeContent implements zi.l_2 {

    public final f5_2 state;
    public final zi.l_2 content;

    public SlotScopeContent(f5_2 state, zi.l_2 content) {
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object i(Object scope) {
        return CountryPickerKt.countryList(this.state, this.content, (k0_2) scope);
    }
}
