package app.daytime;

/**
 * Forwards the Boolean value and the held action to invokeOnChangedEntry.
 */
public final class SwitchChangeHandler implements zi.l_2 {
    public final zi.a_2 action;

    public SwitchChangeHandler(final zi.a_2 action) {
        this.action = action;
    }

    @Override
    public final Object i(final Object o) {
        return SettingsScreenKt.invokeOnChangedEntry(action, (Boolean)o);
    }
}
