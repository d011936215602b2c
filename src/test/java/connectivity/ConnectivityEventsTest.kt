package connectivity

import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.protect.api.SdkWork
import com.gallarix.core.app_processor.AppListProcessorWorker
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class ConnectivityEventsTest {
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()

    private fun appScans() = WorkManager.getInstance(app).getWorkInfosByTag(AppListProcessorWorker::class.java.name).get()
        .count { it.periodicityInfo == null }

    /** Connecting to Wi-Fi, seen by the SDK's network callback, schedules an app scan. */
    @Test fun connectingToWifiSchedulesAnAppScan() {
        SdkWork.awaitAuthorization(app)
        val before = appScans()
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        shadowOf(app.getSystemService(WifiManager::class.java)).setDhcpInfo(DhcpInfo())
        for (callback in shadowOf(cm).networkCallbacks.toList()) callback.onCapabilitiesChanged(cm.activeNetwork!!, wifi)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(before + 1, appScans())
    }
}
