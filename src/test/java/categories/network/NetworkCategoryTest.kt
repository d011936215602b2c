package categories.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di4.StringResources2
import com.velrino.za.ui.main.activity.MainActivity
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class, qualifiers = "h800dp")
class NetworkCategoryTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()
    private fun text(id: Int) = app.getString(id)
    private fun waitFor(id: Int) = rule.waitUntil(10_000) { rule.onAllNodesWithText(text(id)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * On an open Wi-Fi network the network category shows the unencrypted connection as a risk,
     * beside the checks that found nothing; its Disconnect button opens the Wi-Fi panel.
     */
    @Test fun openWifiIsARiskWhoseButtonOpensTheWifiPanel() {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val open = WifiInfo.Builder().build()
        ReflectionHelpers.callInstanceMethod<Any>(open, "setCurrentSecurityType", ClassParameter.from(Int::class.javaPrimitiveType, 0))
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).setTransportInfo(open)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        app.getSharedPreferences("ZoneAlarm", 0).edit().putBoolean("com.velrino.zonealarm.mobilesecurity.Model.FIRST_TIME_SCAN", false).commit()
        ActivityScenario.launch(MainActivity::class.java)
        waitFor(StringResources2.my_network)
        rule.onNodeWithText(text(StringResources2.my_network)).performClick()
        waitFor(StringResources2.my_network_vuln_check)
        rule.onNodeWithText(text(StringResources2.my_network_encryption_check)).assertExists()
        rule.onNodeWithText(text(StringResources2.my_network_wifi_encryption)).performClick()
        rule.onNodeWithText(text(StringResources2.my_network_connection_not_encrypted)).assertExists()
        rule.onNodeWithText(text(StringResources2.my_network_disconnect)).performClick()
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(app).nextStartedActivity.action)
    }
}
