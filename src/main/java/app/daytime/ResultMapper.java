/*
 * Casts its single argument to SemanticsPropertyReceiver and returns what
 * SettingsScreenKt.markAsHeading gives for it.
 */
package app.daytime;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.jvm.functions.Function1;

public final class ResultMapper implements Function1 {
    @Override
    public final Object invoke(final Object receiver) {
        return SettingsScreenKt.markAsHeading((SemanticsPropertyReceiver)receiver);
    }
}
