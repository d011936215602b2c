package country.picker;

/**
 * Replays countryPickerDialog with the captured supplier, content and flags; only composer and
 * changed come from r.
 */
public final class SupplierSlotContent implements zi.p_2 {

    public final zi.a_2 supplier;

    public final zi.l_2 content;

    public final int flags;

    public SupplierSlotContent(zi.a_2 supplier, zi.l_2 content, int flags) {
        this.supplier = supplier;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object r(Object composer, Object changed) {
        return CountryPickerKt.countryPickerDialog(this.supplier, this.content, this.flags, (androidx.compose.runtime.m_2) composer, (Integer) changed);
    }
}
