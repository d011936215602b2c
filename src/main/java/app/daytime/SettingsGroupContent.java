package app.daytime;

/**
 * Captures every argument of settingsRowEntry. changed and changed2 are the caller's stored flags
 * and stay separate from the flags given to r. Field order matches the parameter order of that
 * call.
 */
public final class SettingsGroupContent implements zi.p_2 {
    public final String title;
    public final androidx.compose.ui.d_2 modifier;
    public final boolean enabled;
    public final a2.d_2 textStyle;
    public final String subtitle;
    public final zi.a_2 onClick;
    public final zi.a_2 onLongClick;
    public final int changed;
    public final int changed2;

    public SettingsGroupContent(final String title, final androidx.compose.ui.d_2 modifier, final boolean enabled, final a2.d_2 textStyle, final String subtitle, final zi.a_2 onClick, final zi.a_2 onLongClick, final int changed, final int changed2) {
        this.title = title;
        this.modifier = modifier;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object r(final Object composer, final Object changedArg) {
        return SettingsScreenKt.settingsRowEntry(title, modifier, enabled, textStyle, subtitle, onClick, onLongClick, changed, changed2, (androidx.compose.runtime.m_2)composer, (Integer)changedArg);
    }
}
