package app.daytime;

/**
 * Holds the enabled flag, which showExtensiveLogStatusDialogBody receives on every call.
 */
public final class BooleanContent implements zi.p_2 {
    public final boolean enabled;

    public BooleanContent(final boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object r(final Object composer, final Object changed) {
        return SettingsScreenKt.showExtensiveLogStatusDialogBody(enabled, (androidx.compose.runtime.m_2)composer, (Integer)changed);
    }
}
