package country.picker;

/**
 * Forwards to searchGoContent; a null changed fails when unboxed to int.
 */
public final class SearchGoContentLambda implements zi.p_2 {
    @Override
    public final Object r(Object composer, Object changed) {
        return CountryPickerSingletons.searchGoContent((androidx.compose.runtime.m_2) composer, (Integer) changed);
    }
}
