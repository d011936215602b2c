/*
 * Holds one callback and, when invoked with a composer and changed flags, hands all three to
 * SettingsScreenKt.extensiveLogConfirmButtonEntry and returns its result.
 */
package app.daytime;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionContent implements Function2 {
    public final Function0 action;

    public ActionContent(final Function0 action) {
        this.action = action;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        return SettingsScreenKt.extensiveLogConfirmButtonEntry(action, (Composer)composer, (Integer)changed);
    }
}
