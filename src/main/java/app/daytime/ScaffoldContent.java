package app.daytime;

/**
 * Captures the scaffold state, both texts, both callbacks and the caller's flags. Field order
 * matches the settingsScaffold parameters it forwards to.
 */
public final class ScaffoldContent implements zi.p_2 {
    public final ScaffoldState scaffoldState;
    public final String title;
    public final String subtitle;
    public final zi.a_2 onBack;
    public final zi.a_2 onAction;
    public final int changedFlags;

    public ScaffoldContent(final ScaffoldState scaffoldState, final String title, final String subtitle, final zi.a_2 onBack, final zi.a_2 onAction, final int changedFlags) {
        this.scaffoldState = scaffoldState;
        this.title = title;
        this.subtitle = subtitle;
        this.onBack = onBack;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object r(final Object composer, final Object changed) {
        return SettingsItemsKt.settingsScaffold(scaffoldState, title, subtitle, onBack, onAction, changedFlags, (androidx.compose.runtime.m_2)composer, (Integer)changed);
    }
}
