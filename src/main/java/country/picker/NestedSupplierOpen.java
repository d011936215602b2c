package country.picker;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * Closes the country dialog held by the open state.
 */
public final class NestedSupplierOpen implements Function0 {
    public final MutableState open;

    public NestedSupplierOpen(MutableState open) {
        this.open = open;
    }

    @Override
    public final Object invoke() {
        return CountryPickerKt.access$closeDialog(this.open);
    }
}
