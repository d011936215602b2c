package app.daytime;

/**
 * Holds the modifier, title and colors so settingsRowLabelEntry can be called again with the same
 * values.
 */
public final class SettingsHeaderContent implements zi.p_2 {
    public final a2.d_2 modifier;
    public final String title;
    public final ui.ZaColors content;

    public SettingsHeaderContent(final a2.d_2 modifier, final String title, final ui.ZaColors content) {
        this.modifier = modifier;
        this.title = title;
        this.content = content;
    }

    @Override
    public final Object r(final Object composer, final Object changed) {
        return SettingsScreenKt.settingsRowLabelEntry(modifier, title, content, (androidx.compose.runtime.m_2)composer, (Integer)changed);
    }
}
