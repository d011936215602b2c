package com.velrino.za.network.scan

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import app.di4.DrawableResources
import app.di4.StringResources2
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import history.HistoryViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The SDK's network-scan result: the Wi-Fi state goes into the event history, which the history screen reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class NetworkScanReceiverTest {
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()

    @Test fun mitmFoundOnWifiIsRecordedAndShownInTheHistory() {
        // The network-risk notification (2) it refreshes is removed while the licence is not valid.
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        notifications.notify(2, NotificationCompat.Builder(app, "threat_channel_id")
            .setSmallIcon(DrawableResources.notification_icon).build())
        app.sendBroadcast(Intent("com.velrino.app_protect.action.NETWORK_SCANNED").setPackage(app.packageName)
            .putExtra("com.velrino.app_protect.extra.ACTION_NETWORK_SCANNED_IS_MITM", true))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(notifications).getNotification(2))

        val history = HistoryViewModel(app)
        history.loadEvents()
        val deadline = System.nanoTime() + 10_000_000_000L
        while (history.uiState.value.events.isEmpty() && System.nanoTime() < deadline) Thread.sleep(20)
        val event = history.uiState.value.events.single { it.type == 5 }
        assertEquals(app.getString(StringResources2.new_network_threat_found_event,
            app.getString(StringResources2.high_risk), "wifi"), event.message)
        assertEquals(1, history.uiState.value.headerData.networkThreats)
    }
}
