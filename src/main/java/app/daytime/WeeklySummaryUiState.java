/*
 * An immutable value describing the weekly summary setting: whether it is enabled, its schedule
 * text, whether the day-and-time picker is shown, and the picker's starting value. Both
 * constructors require a non-null schedule text and picker value. The masked constructor and
 * copyDefault let callers omit arguments by bit. Equality, hashing and toString cover all four
 * fields.
 */
package app.daytime;

import app.schedule.DayAndTimeModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WeeklySummaryUiState {
    private final boolean enabled;

    /**
     * Never null; the constructor rejects null.
     */
    private final String scheduleText;

    private final boolean showDayTimePicker;

    /**
     * Never null; when defaulted, it comes from DayAndTimeModel.getDefault().
     */
    private final DayAndTimeModel pickerInitialValue;

    public WeeklySummaryUiState(boolean enabled, final String scheduleText, boolean showDayTimePicker, DayAndTimeModel pickerInitialValue) {
        super();
        Intrinsics.checkNotNullParameter((Object)scheduleText, "scheduleText");
        Intrinsics.checkNotNullParameter((Object)pickerInitialValue, "pickerInitialValue");
        this.enabled = enabled;
        this.scheduleText = scheduleText;
        this.showDayTimePicker = showDayTimePicker;
        this.pickerInitialValue = pickerInitialValue;
    }

    // Bits of mask mark the arguments that take their default value.
    public WeeklySummaryUiState(boolean enabled, String scheduleText, boolean showDayTimePicker, DayAndTimeModel pickerInitialValue, final int mask, final DefaultConstructorMarker constructorMarker) {
        // Example: mask 0x6 sets scheduleText to "" and showDayTimePicker to false, and keeps the
        // given enabled and picker values.
        // Each construction with bit 0x8 set fetches the default model again.
        this((mask & 0x1) != 0x0 ? false : enabled, (mask & 0x2) != 0x0 ? "" : scheduleText, (mask & 0x4) != 0x0 ? false : showDayTimePicker,
                (mask & 0x8) != 0x0 ? DayAndTimeModel.getDefault() : pickerInitialValue);
    }

    /**
     * A set mask bit keeps this object's field instead of the given argument: 0x1 enabled, 0x2
     * text, 0x4 picker flag, 0x8 picker value. Example: mask 0xD with text "x" changes only
     * scheduleText. The last parameter is not read.
     */
    public static WeeklySummaryUiState copyDefault(final WeeklySummaryUiState weeklySummaryUiState, boolean enabled, String scheduleText, boolean showDayTimePicker, DayAndTimeModel pickerValue, final int mask, final Object o) {
        if ((mask & 0x1) != 0x0) {
            enabled = weeklySummaryUiState.enabled;
        }
        if ((mask & 0x2) != 0x0) {
            scheduleText = weeklySummaryUiState.scheduleText;
        }
        if ((mask & 0x4) != 0x0) {
            showDayTimePicker = weeklySummaryUiState.showDayTimePicker;
        }
        if ((mask & 0x8) != 0x0) {
            pickerValue = weeklySummaryUiState.pickerInitialValue;
        }
        return weeklySummaryUiState.copy(enabled, scheduleText, showDayTimePicker, pickerValue);
    }

    /**
     * Always builds a new object, even when every value equals the current one.
     */
    public final WeeklySummaryUiState copy(final boolean enabled, final String scheduleText, final boolean showDayTimePicker, final DayAndTimeModel pickerValue) {
        Intrinsics.checkNotNullParameter((Object)scheduleText, "scheduleText");
        // A null pickerValue fails with a message that names pickerInitialValue.
        Intrinsics.checkNotNullParameter((Object)pickerValue, "pickerInitialValue");
        return new WeeklySummaryUiState(enabled, scheduleText, showDayTimePicker, pickerValue);
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final DayAndTimeModel getPickerInitialValue() {
        return this.pickerInitialValue;
    }

    public final String getScheduleText() {
        return this.scheduleText;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WeeklySummaryUiState)) {
            return false;
        }
        final WeeklySummaryUiState weeklySummaryUiState = (WeeklySummaryUiState)o;
        // scheduleText and pickerInitialValue are compared with equals, so two separate but equal
        // models count as the same state.
        return this.enabled == weeklySummaryUiState.enabled && Intrinsics.areEqual((Object)this.scheduleText, (Object)weeklySummaryUiState.scheduleText) && this.showDayTimePicker == weeklySummaryUiState.showDayTimePicker && Intrinsics.areEqual((Object)this.pickerInitialValue, (Object)weeklySummaryUiState.pickerInitialValue);
    }

    public final boolean getShowDayTimePicker() {
        return this.showDayTimePicker;
    }

    @Override
    public int hashCode() {
        // Combines all four fields with multiplier 31, matching equals. Two states that differ
        // only in showDayTimePicker get different inputs here, and usually different hashes.
        return ((Boolean.hashCode(this.enabled) * 31 + this.scheduleText.hashCode()) * 31 + Boolean.hashCode(this.showDayTimePicker)) * 31 + this.pickerInitialValue.hashCode();
    }

    @Override
    public String toString() {
        // Prints all four fields; the picker value appears through its own toString.
        return "WeeklySummaryUiState(enabled=" + this.enabled + ", scheduleText=" + this.scheduleText + ", showDayTimePicker=" + this.showDayTimePicker + ", pickerInitialValue=" + this.pickerInitialValue + ")";
    }
}
