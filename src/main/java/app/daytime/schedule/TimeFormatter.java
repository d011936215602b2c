package app.daytime.schedule;

import java.util.Locale;

/** The picked time as the picker's tab shows it: 24-hour, two digits each ("07:05"). */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String formatTimeToDisplayStr(int hour, int minute) {
        return String.format(Locale.ROOT, "%02d:%02d", hour, minute);
    }
}
