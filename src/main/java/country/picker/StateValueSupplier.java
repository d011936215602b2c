/*
 * A zero-argument callback that passes the stored d2_2 to CountryPickerKt.openPicker on each b()
 * call.
 */
package country.picker;

import androidx.compose.runtime.d2_2;

public final class StateValueSupplier implements zi.a_2 {

    public final d2_2 state;

    public StateValueSupplier(d2_2 state) {
        this.state = state;
    }

    @Override
    public final Object b() {
        return CountryPickerKt.openPicker(this.state);
    }
}
