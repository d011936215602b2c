package app.notifications

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import app.daytime.SettingsScreenViewModel
import app.di4.StringResources2
import com.velrino.zonealarm.mobilesecurity.Notifications.SummaryNotificationWorker
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executors
import kotlin.coroutines.EmptyCoroutineContext

/** The app's notifications: channels, the weekly summary's schedule and worker, the licence gate. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class NotificationsTest {
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()
    private val shadow get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * The settings switch schedules the weekly summary as periodic work; its worker, run as
     * WorkManager runs it, stops the schedule while the licence is not valid.
     */
    @Test fun weeklySummaryIsScheduledAndItsWorkerStopsItWithoutALicence() {
        SettingsScreenViewModel(app).setNotificationsEnabled(true)
        val work = WorkManager.getInstance(app)
        fun info() = work.getWorkInfosForUniqueWork("weekly_summary_work_manager").get().single()
        val scheduled = info()
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.state)
        val wm = WorkManagerImpl.getInstance(app)
        val spec = Executors.newSingleThreadExecutor()
            .submit<WorkSpec> { wm.workDatabase.workSpecDao().getWorkSpec(scheduled.id.toString()) }.get()
        assertEquals(3, spec.input.getInt("repeating_alarm_type", -1))
        assertEquals(7 * 24 * 3600_000L, spec.intervalDuration)
        val worker = SummaryNotificationWorker(app, WorkerParameters(scheduled.id, spec.input, scheduled.tags,
            WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, EmptyCoroutineContext, wm.workTaskExecutor,
            wm.configuration.workerFactory, WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor),
            WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor)))
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        assertEquals(WorkInfo.State.CANCELLED, info().state)
    }

    /**
     * The manager makes the app's channels; behind the licence check a built action is posted on
     * its channel; without a licence handleAction removes what it would show.
     */
    @Test fun postsOnItsChannelsAndRemovesWithoutALicence() {
        val manager = SettingsScreenViewModel(app).zaNotificationManager
        assertTrue(shadow.notificationChannels.map { it.id }
            .containsAll(listOf("threat_channel_id", "risk_id", "low_risk_id", "info_id")))
        manager.showNotification(WeeklySummaryNotification().createNotification(app, null)!!, 12)
        val posted = shadow.getNotification(12)
        assertEquals("info_id", posted.channelId)
        assertEquals(app.getString(StringResources2.summary_events_notification_title),
            posted.extras.getString(Notification.EXTRA_TITLE))
        assertNotNull(posted.contentIntent)
        manager.handleAction(WeeklySummaryNotification())
        assertNull(shadow.getNotification(12))
    }

    /**
     * Behind the licence check (AppInstallationChangeReceiver): a new app's "safe" notification;
     * dismissing it reaches NotificationDeletedReceiver, which resets the app-notification group.
     */
    @Test fun newAppNotificationAndItsDismissal() {
        val prefs = app.getSharedPreferences("ZoneAlarm", 0)
        SettingsScreenViewModel(app).zaNotificationManager.showAppNotifications(listOf("One"))
        val id = prefs.getInt("APP_NOTIFICATION_ID", -1)
        val deadline = System.nanoTime() + 10_000_000_000L
        while (shadow.getNotification(id) == null && System.nanoTime() < deadline) Thread.sleep(20)
        val posted = shadow.getNotification(id)
        assertEquals(String.format(app.getString(StringResources2.notification_one_app_safe), "One"),
            posted.extras.getString(Notification.EXTRA_TEXT))
        posted.deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(-1, prefs.getInt("APP_NOTIFICATION_ID", 0))
    }
}
