package app.schedule;

import java.util.Objects;

/**
 * A weekly day and time. The day is 0 (Sunday) to 6 (Saturday), one lower than Calendar's
 * DAY_OF_WEEK; the hour is on a 24-hour clock.
 */
public final class DayAndTimeModel {
    private final int day;
    private final int hour;
    private final int minute;

    public DayAndTimeModel(int day, int hour, int minute) {
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    /** Sunday at 10:00. */
    public static DayAndTimeModel getDefault() {
        return new DayAndTimeModel(0, 10, 0);
    }

    public int getDay() {
        return day;
    }

    public int getDayOfWeek() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DayAndTimeModel)) {
            return false;
        }
        DayAndTimeModel other = (DayAndTimeModel) o;
        return day == other.day && hour == other.hour && minute == other.minute;
    }

    @Override
    public int hashCode() {
        return Objects.hash(day, hour, minute);
    }

    @Override
    public String toString() {
        return "DayAndTimeModel(day=" + day + ", hour=" + hour + ", minute=" + minute + ")";
    }
}
