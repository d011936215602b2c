package country.picker;

/**
 * Forwards to countryPickerContent; a null changed fails when unboxed to int.
 */
public final class CountryPickerContentLambda implements zi.p_2 {
    @Override
    public final Object r(Object composer, Object changed) {
        return CountryPickerSingletons.countryPickerContent((androidx.compose.runtime.m_2) composer, (Integer) changed);
    }
}
