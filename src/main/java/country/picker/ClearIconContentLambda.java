package country.picker;

/**
 * Forwards to clearIconContent; a null changed fails when unboxed to int.
 */
public final class ClearIconContentLambda implements zi.p_2 {
    @Override
    public final Object r(Object composer, Object changed) {
        return CountryPickerSingletons.clearIconContent((androidx.compose.runtime.m_2) composer, (Integer) changed);
    }
}
