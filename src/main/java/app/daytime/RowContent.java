/*
 * Captures a TimePickerState and, on each invoke, passes it with the composer and changed flags to
 * SettingsItemsKt.settingsDividerRow.
 */
package app.daytime;

import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class RowContent implements Function2 {
    public final TimePickerState settings;

    public RowContent(final TimePickerState settings) {
        this.settings = settings;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        return SettingsItemsKt.settingsDividerRow(settings, (Composer)composer, (Integer)changed);
    }
}
