package app.daytime;

/**
 * Keeps the action so extensiveLogConfirmButtonEntry can be called again with it.
 */
public final class ActionContent implements zi.p_2 {
    public final zi.a_2 action;

    public ActionContent(final zi.a_2 action) {
        this.action = action;
    }

    @Override
    public final Object r(final Object composer, final Object changed) {
        return SettingsScreenKt.extensiveLogConfirmButtonEntry(action, (androidx.compose.runtime.m_2)composer, (Integer)changed);
    }
}
