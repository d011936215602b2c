package app.ui.web

import android.content.ComponentName
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import org.robolectric.shadows.ShadowVpnService
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.velrino.urlrsdk.UrlReputationSdk
import com.velrino.urlrsdk.model.ServiceStatus
import com.velrino.vpnsdk.dns.OnpTestHost
import com.velrino.vpnsdk.dns.ShadowVpnServiceBuilder
import com.velrino.vpnsdk.dns.TrafficInterceptorManager
import com.velrino.za.ui.main.activity.MainActivity
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowApplication
import app.threat2.ThreatStatusManager as TSM

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class, qualifiers = "h800dp", shadows = [ShadowVpnServiceBuilder::class])
class WebScreenTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()

    /**
     * The web screen, opened from the dashboard with web protection running, shows safe
     * browsing on; turning it off asks first, then stops filtering and keeps the switch off in
     * UrlFilteringManager.
     */
    @Test fun turningWebProtectionOffAsksFirst() {
        ShadowVpnService.setPrepareResult(null) // the VPN permission was given
        startWebProtection(app)
        assertTrue(app.urlFilteringManager.isUrlFilteringStatusOn)
        app.sp.edit().putBoolean("com.velrino.zonealarm.mobilesecurity.Model.FIRST_TIME_SCAN", false).commit() // the first scan is done
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitUntil(10_000) { rule.onAllNodes(hasText(app.getString(R.string.my_web))).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText(app.getString(R.string.my_web)).performClick()
            rule.waitUntil(10_000) { rule.onAllNodes(hasText(app.getString(R.string.my_web_safe_browsing))).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText(app.getString(R.string.my_web_safe_browsing)).performClick()
            rule.onNodeWithText(app.getString(R.string.my_web_safe_browsing_explanation)).assertExists()
            rule.onAllNodes(isToggleable())[0].performClick()
            rule.onNodeWithText(app.getString(R.string.disable_vpn_permission_title)).assertExists()
            rule.onNodeWithText(app.getString(R.string.my_device_turn_off)).performClick()
            rule.waitForIdle()
            ShadowVpnService.setPrepareResult(Intent()) // as Robolectric starts it: Robolectric keeps it between tests
        }
        assertFalse(app.urlFilteringManager.isUrlFilteringStatusOn)
    }
}

/** What the protection start (LaunchServices, behind the licence) does: the VPN service up, UrlFilteringManager initialised on it. */
internal fun startWebProtection(app: ZaApplication) {
    val service = OnpTestHost.startService(app)
    ShadowApplication.setProcessName(app.packageName)
    for (name in listOf("mIRemoteService", "bindStarted")) {
        UrlReputationSdk::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, if (name == "bindStarted") false else null)
    }
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TrafficInterceptorManager::class.java), service.onBind(Intent("bind")))
    UrlReputationSdk.setStatus(ServiceStatus(ServiceStatus.ServiceState.Not_Initialized))
    var initialised: Boolean? = null
    app.urlFilteringManager.init { initialised = it }
    OnpTestHost.await { initialised == true }
}

