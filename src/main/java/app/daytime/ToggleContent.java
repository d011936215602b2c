package app.daytime;

/**
 * Keeps the state, the callback and the caller's flags so settingsSwitchRow can run again with
 * them.
 */
public final class ToggleContent implements zi.p_2 {
    public final boolean enabled;
    public final zi.a_2 onClick;
    public final int changedFlags;

    public ToggleContent(final boolean enabled, final zi.a_2 onClick, final int changedFlags) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object r(final Object composer, final Object changed) {
        return SettingsScreenKt.settingsSwitchRow(enabled, onClick, changedFlags, (androidx.compose.runtime.m_2)composer, (Integer)changed);
    }
}
