package country.picker;

import kotlin.jvm.functions.Function0;

/**
 * Holds another supplier for dismissDialog; it is passed along, not called, here.
 */
public final class NestedSupplier implements Function0 {

    public final Function0 supplier;

    public NestedSupplier(Function0 supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Object invoke() {
        return CountryPickerKt.dismissDialog(this.supplier);
    }
}
