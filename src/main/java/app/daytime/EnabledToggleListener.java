/*
 * Holds a SettingsScreenViewModel and, when given a Boolean result, passes both to
 * SettingsScreenKt.onNotificationPermissionResult.
 */
package app.daytime;

import kotlin.jvm.functions.Function1;

public final class EnabledToggleListener implements Function1 {
    public final SettingsScreenViewModel state;

    public EnabledToggleListener(final SettingsScreenViewModel state) {
        this.state = state;
    }

    @Override
    public final Object invoke(final Object enabled) {
        return SettingsScreenKt.onNotificationPermissionResult(state, (Boolean)enabled);
    }
}
