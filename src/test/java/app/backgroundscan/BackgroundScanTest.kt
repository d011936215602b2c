package app.backgroundscan

import android.app.AlarmManager
import android.content.ContentValues
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.daytime.SettingsScreenViewModel
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.velrino.zonealarm.mobilesecurity.services.BackgroundScanAlarmReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The routine check: its alarm an hour after the first start, then daily, and the receiver it fires. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class BackgroundScanTest {
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()

    @Test fun firstRoutineAlarmFiresTheReceiverWhichDropsOldEvents() {
        val prefs = app.getSharedPreferences("ZoneAlarm", 0)
        // LaunchServices schedules it behind the licence check.
        SettingsScreenViewModel(app).backgroundScanAlarmManager.scheduleFirstRoutineAlarm()
        val started = prefs.getLong("last_routine_scan_time", -1)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = alarms.scheduledAlarms.single {
            shadowOf(it.operation).savedIntent.component?.className == BackgroundScanAlarmReceiver::class.java.name
        }
        assertEquals(started + AlarmManager.INTERVAL_HOUR, alarm.triggerAtMs)
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.intervalMs)

        val events = app.eventDBHandler
        val old = System.currentTimeMillis() - 31 * AlarmManager.INTERVAL_DAY
        events.writableDatabase.insert("events", null, ContentValues().apply {
            put("event_timestamp", old); put("event_type", 5); put("event_info", "old,1"); put("event_hash", "")
        })
        events.logMarker()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofHours(2))
        alarms.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs.getLong("last_routine_scan_time", -1) > started)
        assertTrue(events.events.none { it.timestamp == old })
        assertTrue(events.events.any { it.type == 13 })
    }
}
