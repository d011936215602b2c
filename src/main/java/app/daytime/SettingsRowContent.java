package app.daytime;

/**
 * Keeps the title, content and flags so settingsSectionEntry can be called again with the same
 * values.
 */
public final class SettingsRowContent implements zi.p_2 {
    public final String title;
    public final zi.q_2 content;
    public final int changedFlags;

    public SettingsRowContent(final String title, final zi.q_2 content, final int changedFlags) {
        this.title = title;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object r(final Object composer, final Object changed) {
        return SettingsScreenKt.settingsSectionEntry(title, content, changedFlags, (androidx.compose.runtime.m_2)composer, (Integer)changed);
    }
}
