/*
 * A zero-argument callback. Each invoke passes the stored MutableState to
 * CountryPickerKt.access$openDialog and returns the result.
 */
package country.picker;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class NestedSupplier implements Function0 {

    public final MutableState supplier;

    public NestedSupplier(MutableState supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Object invoke() {
        return CountryPickerKt.access$openDialog(this.supplier);
    }
}
