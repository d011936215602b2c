package app.notifications

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import app.categories.apps.AppsViewModel
import app.daytime.SettingsScreenViewModel
import app.di4.StringResources2
import app.protect.api.AppProtect
import app.protect.api.ScanType
import app.protect.api.SdkWork
import com.gallarix.core.app_processor.AppListProcessorWorker
import com.velrino.za.ui.main.activity.MainActivity
import com.velrino.zonealarm.mobilesecurity.Notifications.SummaryNotificationWorker
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executors
import kotlin.coroutines.EmptyCoroutineContext

/** The app's notifications: channels, the weekly summary's schedule and worker, the licence gate. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class NotificationsTest {
    @get:Rule val rule = createEmptyComposeRule()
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

    /**
     * The malicious-apps notification of the one app the SDK's scan found: "More details" opens the
     * main Activity on the apps category with that app's item open.
     */
    @Test fun malwareNotificationOpensTheFlaggedApp() {
        SdkWork.awaitAuthorization(app)
        SdkWork.installMaliciousApp(app)
        shadowOf(app.packageManager).getInternalMutablePackageInfo("com.example.bad").applicationInfo!!.nonLocalizedLabel = "Bad App"
        AppProtect.getInstance().scheduleScan({ }, -1, null, ScanType.APP)
        SdkWork.runScheduled(app, AppListProcessorWorker::class.java)
        SdkWork.runScheduled(app, AppListProcessorWorker::class.java)
        val apps = AppsViewModel(app)
        SettingsScreenViewModel(app).zaNotificationManager.showNotification(
            MalwareAppsNotification(apps.threatFactorUtils, apps.apkUtils).createNotification(app, null)!!, 1)
        val details = shadowOf(shadow.getNotification(1).actions[0].actionIntent).savedIntent
        app.sp.edit().putBoolean("com.velrino.zonealarm.mobilesecurity.Model.FIRST_TIME_SCAN", false).commit()
        Robolectric.buildActivity(MainActivity::class.java, details).setup()
        rule.waitUntil(10_000) { rule.onAllNodesWithText(app.getString(StringResources2.high_risk_analysis_app)).fetchSemanticsNodes().isNotEmpty() }
    }
}
