package app.daytime.schedule;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The day labels of the day and time picker: the weekday names of the device language, Sunday
 * first, so a label's position is the day value of app.schedule.DayAndTimeModel (0 = Sunday).
 */
public final class PickerResources {
    private final List<String> days;

    private PickerResources(List<String> days) {
        this.days = days;
    }

    public static PickerResources forContext(Context context) {
        return new PickerResources(daysFor(context));
    }

    /** The settings view model's name for forContext (it knows this class as DayNames). */
    public static PickerResources of(Context context) {
        return forContext(context);
    }

    /** The label of a day value (0 = Sunday). */
    public String getTextFromDayVal(int day) {
        return days.get(dayPosition(day));
    }

    public static List<String> daysFor(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String[] weekdays = DateFormatSymbols.getInstance(locale).getWeekdays();
        List<String> days = new ArrayList<>();
        // weekdays is indexed by Calendar.SUNDAY (1) .. Calendar.SATURDAY (7).
        for (int i = 1; i <= 7; i++) {
            days.add(weekdays[i]);
        }
        return days;
    }

    /** The list position of a day value. */
    public int dayPosition(int day) {
        return day >= 0 && day < days.size() ? day : 0;
    }

    /** The day value of a label; a label not in the list gives Sunday. */
    public int dayFromLabel(String label) {
        int index = days.indexOf(label);
        return index < 0 ? 0 : index;
    }
}
