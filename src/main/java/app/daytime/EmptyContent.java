package app.daytime;

/**
 * Adapter that passes the composer and flags to emptyContent.
 */
public final class EmptyContent implements zi.p_2 {
    @Override
    public final Object r(final Object composer, final Object changed) {
        return DayTimePickerDialogSingletons.emptyContent((androidx.compose.runtime.m_2)composer, (Integer)changed);
    }
}
