/*
 * Schedules the weekly summary notification with WorkManager. scheduleSummary turns a day of week
 * and time into the next future occurrence and can save that instant in SharedPreferences. It then
 * enqueues unique periodic work named weekly_summary_work_manager, which runs
 * SummaryNotificationWorker every 7 days after an initial delay that reaches that instant.
 * loadDayAndTime reads the saved instant back or falls back to defaults, and cancelSummary removes
 * both the work and notification 12.
 */
package app.notifications;

import androidx.work.WorkManager;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Data;

import app.log.Logger;
import app.prefs.PrefKeys;
import app.schedule.DayAndTimeModel;
import app.schedule.DayAndTimeUtils;
import app.schedule.ScheduleDefaults;

import com.velrino.zonealarm.mobilesecurity.Notifications.SummaryNotificationWorker;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WeeklySummaryManager {
    public static final int MAX_SIZE = 8;

    private final Context context;

    private final ZaNotificationManager notificationManager;

    /**
     * Holds the last stored summary instant under PrefKeys.WEEKLY_SUMMARY_TIME; -1 means nothing
     * is stored.
     */
    private final SharedPreferences preferences;
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public WeeklySummaryManager(SharedPreferences sharedPreferences, Context applicationContext, ZaNotificationManager zaNotificationManager) {
        this.preferences = sharedPreferences;
        this.context = applicationContext;
        this.notificationManager = zaNotificationManager;
    }

    // Moves forward one day at a time until the requested day of week, then sets the time of day
    private final Calendar nextOccurrence(int dayOfWeek, int hour, int minute) {
        Calendar calendarInstance = Calendar.getInstance();
        // The search starts from now, so today counts if it is already the wanted day; dayOfWeek
        // must be a Calendar day value from 1 to 7 for the loop to end.
        while (calendarInstance.get(7) != dayOfWeek) {
            calendarInstance.add(5, 1);
        }
        // The time is set after the loop, so on the matching day the result can be earlier than
        // now; nextSummaryTime handles that case.
        calendarInstance.set(11, hour);
        calendarInstance.set(12, minute);
        calendarInstance.set(13, 0);
        calendarInstance.set(14, 0);
        return calendarInstance;
    }

    private final long nextSummaryTime(DayAndTimeModel dayAndTimeModel) {
        int hour = dayAndTimeModel.getHour();
        int minute = dayAndTimeModel.getMinute();
        // The +1 shifts the model's day onto the 1-to-7 numbering that nextOccurrence compares
        // with Calendar's day of week.
        Calendar calendarNextOccurrence = nextOccurrence(dayAndTimeModel.getDayOfWeek() + 1, hour, minute);
        Calendar calendarInstance = Calendar.getInstance();
        // Example: on the target weekday at 10:00 with a requested 09:00, the occurrence is today
        // at 09:00, which has already passed, so 7 days are added to give next week's 09:00.
        if (calendarNextOccurrence.getTimeInMillis() < calendarInstance.getTimeInMillis()) {
            Logger.info("SummaryManager: Weekly summary schedule time has passed. Schedule next notification same time next week (7 day)");
            calendarNextOccurrence.add(5, 7);
        }
        return calendarNextOccurrence.getTimeInMillis();
    }

    private final void scheduleAlarm(Context context, long date) {
        WorkManager workManager = WorkManager.getInstance(context);
        // The worker receives type 3 and the target instant; logNextSchedule reads date_field back
        // from this data.
        Data inputData = new Data.Builder().putInt("repeating_alarm_type", 3).putLong("date_field", date).build();
        // The delay is measured from a fresh now, so it is the time remaining until the computed
        // instant.
        long timeInMillis = date - Calendar.getInstance().getTimeInMillis();
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(SummaryNotificationWorker.class, 7L, TimeUnit.DAYS).setInitialDelay(timeInMillis, TimeUnit.MILLISECONDS).setInputData(inputData).build();
        // Unique work with UPDATE replaces the settings of any job already under this name, so
        // rescheduling never leaves two weekly jobs.
        workManager.enqueueUniquePeriodicWork("weekly_summary_work_manager", ExistingPeriodicWorkPolicy.UPDATE, workRequest);
        Logger.info("SummaryManager: Set alarm for next summary notification: " + DayAndTimeUtils.fromMillis(date));
    }

    // Bit 2 of mask selects the stored day and time, bit 4 selects store = false
    public static void scheduleSummary$default(WeeklySummaryManager weeklySummaryManager, Context context, DayAndTimeModel dayAndTimeModel, boolean store, int mask, Object marker) {
        if ((mask & 2) != 0) {
            dayAndTimeModel = weeklySummaryManager.loadDayAndTime(context);
        }
        if ((mask & 4) != 0) {
            store = false;
        }
        weeklySummaryManager.scheduleSummary(context, dayAndTimeModel, store);
    }

    /** The stored (or default) day and time, the time not stored again: the form Kotlin callers use. */
    public final void scheduleSummary(Context context) {
        scheduleSummary$default(this, context, null, false, 6, null);
    }

    private final void storeSummaryTime(long nextTime) {
        Logger.info("SummaryManager: Store new weekly-summary time: " + DayAndTimeUtils.fromMillis(nextTime));
        // commit writes synchronously, so the value is saved before scheduleSummary goes on to
        // enqueue the work.
        this.preferences.edit().putLong(PrefKeys.WEEKLY_SUMMARY_TIME, nextTime).commit();
    }

    public final DayAndTimeModel loadDayAndTime(Context context) {
        // -1 marks that no time is stored; a stored instant is turned back into its day and time,
        // otherwise the schedule defaults for this context are used.
        long storedTime = this.preferences.getLong(PrefKeys.WEEKLY_SUMMARY_TIME, -1L);
        if (storedTime != -1) {
            return DayAndTimeUtils.fromMillis(storedTime);
        }
        return DayAndTimeUtils.create(ScheduleDefaults.get(context), DayAndTimeModel.getDefault());
    }

    public final void logNextSchedule(Data data) {
        // Logs only when the input data carries a date, with -1 meaning the date is absent.
        long nextDate = data.getLong("date_field", -1L);
        if (nextDate != -1) {
            Logger.info("SummaryManager: Next Weekly-Summary notification in next week, at: " + DayAndTimeUtils.fromMillis(nextDate));
        }
    }

    public final void handleUnregistered() {
        Logger.info("User isn't registered - handling repeating alarms");
        cancelSummary();
    }

    public final void scheduleSummary(Context context, DayAndTimeModel dayAndTimeModel, boolean store) {
        Logger.info("SummaryManager: Scheduling weekly summary notification [time=" + dayAndTimeModel + ", store=" + store + "]");
        long nextTime = nextSummaryTime(dayAndTimeModel);
        // The same computed instant is stored and then scheduled, so the saved time and the
        // enqueued work always match.
        if (store) {
            storeSummaryTime(nextTime);
        }
        scheduleAlarm(context, nextTime);
    }

    public final void cancelSummary() {
        Logger.info("SummaryManager: Weekly summary alarm stopped");
        WorkManager workManager = WorkManager.getInstance(this.context);
        workManager.cancelUniqueWork("weekly_summary_work_manager");
        // Cancelling also removes the summary notification with id 12 if it is showing.
        this.notificationManager.cancelNotification(12);
    }
}
