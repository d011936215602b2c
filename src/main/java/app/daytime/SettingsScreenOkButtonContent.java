package app.daytime;

/**
 * Adapter that unpacks the row scope, composer and flags for settingsScreenOkButton.
 */
public final class SettingsScreenOkButtonContent implements zi.q_2 {
    @Override
    public final Object f(final Object rowScope, final Object composer, final Object changed) {
        return SettingsScreenSingletons.settingsScreenOkButton((a0.p0_2)rowScope, (androidx.compose.runtime.m_2)composer, (Integer)changed);
    }
}
