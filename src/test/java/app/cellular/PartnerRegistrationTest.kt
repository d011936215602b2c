package app.cellular

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.R
import com.velrino.za.ui.registration.ActivationActivity
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import ui.ZaMainTheme

/**
 * Partner (carrier) registration in the activation Activity (the nav host's partner route; this
 * flavour's start screen does not open it): the SIM check, then the network check.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class PartnerRegistrationTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    private fun getStarted() {
        ActivityScenario.launch(ActivationActivity::class.java)
            .onActivity { it.setContent { ZaMainTheme { PartnerRegistrationScreen({}, {}) } } }
        rule.onNodeWithText(ctx.getString(R.string.get_started)).performClick()
    }

    /** Another carrier's SIM is refused; the partner's SIM on Wi-Fi is asked to use mobile data. */
    @Test fun simAndNetworkChecks() {
        getStarted()
        rule.onNodeWithText("Please use a partner carrier SIM card to register.").assertExists()

        shadowOf(ctx.getSystemService(TelephonyManager::class.java)).setSimOperator("20201")
        shadowOf(ctx.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        getStarted()
        rule.onNodeWithText(ctx.getString(R.string.disconnect_wifi_to_register)).assertExists()
    }
}
