package country.picker;

/**
 * Holds another supplier for dismissDialog; it is passed along, not called, here.
 */
public final class NestedSupplier implements zi.a_2 {

    public final zi.a_2 supplier;

    public NestedSupplier(zi.a_2 supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Object b() {
        return CountryPickerKt.dismissDialog(this.supplier);
    }
}
