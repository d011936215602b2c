/*
 * Holds a callback and, when called with a Boolean, passes the callback and value to
 * SettingsScreenKt.invokeOnChangedEntry.
 */
package app.daytime;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SwitchChangeHandler implements Function1 {
    public final Function0 action;

    public SwitchChangeHandler(final Function0 action) {
        this.action = action;
    }

    @Override
    public final Object invoke(final Object o) {
        return SettingsScreenKt.invokeOnChangedEntry(action, (Boolean)o);
    }
}
