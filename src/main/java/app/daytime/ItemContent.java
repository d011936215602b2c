package app.daytime;

/**
 * Captures the title, subtitle, enabled flag, click callback and caller flags for
 * settingsRowContent, in its parameter order.
 */
public final class ItemContent implements zi.p_2 {
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final zi.a_2 onClick;
    public final int changedFlags;

    public ItemContent(final String title, final String subtitle, final boolean enabled, final zi.a_2 onClick, final int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object r(final Object composer, final Object changed) {
        return SettingsScreenKt.settingsRowContent(title, subtitle, enabled, onClick, changedFlags, (androidx.compose.runtime.m_2)composer, (Integer)changed);
    }
}
