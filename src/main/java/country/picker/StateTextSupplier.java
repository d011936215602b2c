/*
 * A zero-argument callback. Each invoke passes the stored MutableState to
 * CountryPickerKt.access$filterCountries and returns that call's result.
 */
package country.picker;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class StateTextSupplier implements Function0 {

    public final MutableState state;

    public StateTextSupplier(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        return CountryPickerKt.access$filterCountries(this.state);
    }
}
