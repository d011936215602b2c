package app.daytime;

/**
 * Adapter that passes the composer and flags to extensiveLogsItem.
 */
public final class ExtensiveLogsContent implements zi.p_2 {
    @Override
    public final Object r(final Object composer, final Object changed) {
        return SettingsScreenSingletons.extensiveLogsItem((androidx.compose.runtime.m_2)composer, (Integer)changed);
    }
}
