package com.velrino.zonealarm.mobilesecurity.receivers

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import app.di4.DrawableResources
import app.protect.AppChanges
import app.protect.AppMetadata
import app.protect.api.AppProtect
import app.protect.api.ScanType
import app.protect.api.SdkWork
import com.gallarix.core.app_processor.AppListProcessorWorker
import com.gallarix.sdk.callbacks.AppProtectBroadcastDispatcher
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import extras.IntentKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The SDK's broadcasts to the app (sent to its package, as AppProtectBroadcastDispatcher sends them)
 * reach the manifest's receivers; without a licence they remove the notifications they would refresh.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class SdkBroadcastReceiversTest {
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()
    private val manager = app.getSystemService(NotificationManager::class.java)!!

    private fun post(vararg ids: Int) = ids.forEach {
        manager.notify(it, NotificationCompat.Builder(app, "threat_channel_id")
            .setSmallIcon(DrawableResources.notification_icon).build())
    }

    private fun send(intent: Intent) {
        app.sendBroadcast(intent.setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun riskStatusAndInstallationChangesReachTheirReceivers() {
        // Risk status changed: StatusChangeReceiver refreshes the root (4) and malicious-apps (1)
        // notifications, which without a licence are removed; others stay.
        post(1, 4, 12)
        send(Intent(AppProtect.ACTION_RISK_STATUS_CHANGED))
        assertEquals(listOf(12), shadowOf(manager).activeNotifications.map { it.id })
        // Apps installed or removed: AppInstallationChangeReceiver reads the change set; without a
        // licence it removes every notification.
        val app1 = AppMetadata("com.example.one", "One", "id-1", null)
        send(Intent(AppProtectBroadcastDispatcher.ACTION_INSTALLATION_CHANGE)
            .putExtra(IntentKeys.EXTRA_CHANGES, AppChanges(listOf(app1), listOf(), listOf(app1)).toJson()))
        assertTrue(shadowOf(manager).activeNotifications.isEmpty())
    }

    /**
     * The SDK's app scan finds a malicious app (its hash is malware in the stand-in's apps.json) and
     * broadcasts the changed risk status; StatusChangeReceiver records the scan result off the main
     * thread, as an app event and an app-threat entry of the history.
     */
    @Test fun aMaliciousAppTheSdkFindsGoesIntoTheHistory() {
        SdkWork.awaitAuthorization(app)
        SdkWork.installMaliciousApp(app)
        AppProtect.getInstance().scheduleScan({ }, -1, null, ScanType.APP)
        SdkWork.runScheduled(app, AppListProcessorWorker::class.java)
        SdkWork.runScheduled(app, AppListProcessorWorker::class.java)
        val deadline = System.nanoTime() + 20_000_000_000L
        while (app.eventDBHandler.events.none { it.type == 2 } && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(1, app.eventDBHandler.events.count { it.type == 2 })
    }
}
