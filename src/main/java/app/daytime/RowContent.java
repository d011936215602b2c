package app.daytime;

import app.compose.internal.m8_2;

/**
 * Holds the settings object so settingsDividerRow can run again with it.
 */
public final class RowContent implements zi.p_2 {
    public final m8_2 settings;

    public RowContent(final m8_2 settings) {
        this.settings = settings;
    }

    @Override
    public final Object r(final Object composer, final Object changed) {
        return SettingsItemsKt.settingsDividerRow(settings, (androidx.compose.runtime.m_2)composer, (Integer)changed);
    }
}
