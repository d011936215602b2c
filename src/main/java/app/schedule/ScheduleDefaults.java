package app.schedule;

import android.content.Context;

/**
 * The build's default weekly-summary time. This build configures none, so the model's default
 * applies.
 */
public final class ScheduleDefaults {
    private ScheduleDefaults() {
    }

    public static DayAndTimeModel get(Context context) {
        return null;
    }
}
