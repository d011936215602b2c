package app.daytime;

/**
 * Adapter that passes the composer and flags to placeholderContent.
 */
public final class PlaceholderContent implements zi.p_2 {
    @Override
    public final Object r(final Object composer, final Object changed) {
        return DayTimePickerDialogSingletons.placeholderContent((androidx.compose.runtime.m_2)composer, (Integer)changed);
    }
}
