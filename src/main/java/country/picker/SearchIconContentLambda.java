package country.picker;

/**
 * Forwards to searchIconContent; a null changed fails when unboxed to int.
 */
public final class SearchIconContentLambda implements zi.p_2 {
    @Override
    public final Object r(Object composer, Object changed) {
        return CountryPickerSingletons.searchIconContent((androidx.compose.runtime.m_2) composer, (Integer) changed);
    }
}
