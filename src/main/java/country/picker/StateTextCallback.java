/*
 * A callback whose i method casts its argument to String and passes it, with the stored d2_2, to
 * CountryPickerKt.updateQuery.
 */
package country.picker;

import androidx.compose.runtime.d2_2;

public final class StateTextCallback implements zi.l_2 {

    public final d2_2 state;

    public StateTextCallback(d2_2 state) {
        this.state = state;
    }

    @Override
    public final Object i(Object query) {
        return CountryPickerKt.updateQuery(this.state, (String) query);
    }
}
