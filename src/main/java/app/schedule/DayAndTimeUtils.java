package app.schedule;

import java.util.Calendar;

public final class DayAndTimeUtils {
    private DayAndTimeUtils() {
    }

    /** The local day of week, hour and minute of an epoch time in milliseconds. */
    public static DayAndTimeModel fromMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return new DayAndTimeModel(calendar.get(Calendar.DAY_OF_WEEK) - 1, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /** The configured default when there is one, else the fallback. */
    public static DayAndTimeModel create(DayAndTimeModel configured, DayAndTimeModel fallback) {
        return configured != null ? configured : fallback;
    }
}
