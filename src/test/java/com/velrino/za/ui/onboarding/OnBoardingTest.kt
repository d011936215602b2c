package com.velrino.za.ui.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di4.StringResources2
import app.prefs.PrefKeys
import com.velrino.urlrsdk.UrlReputationSdk
import com.velrino.urlrsdk.model.ServiceStatus
import com.velrino.za.ui.registration.ActivationActivity
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class, qualifiers = "h800dp")
class OnBoardingTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()

    /** A new process: the network-protection SDK's statics, which Robolectric keeps, start and end unset. */
    @Before @After fun newProcess() {
        UrlReputationSdk.setStatus(ServiceStatus(ServiceStatus.ServiceState.Not_Initialized))
        for ((name, value) in listOf("mIRemoteService" to null, "bindStarted" to false))
            UrlReputationSdk::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
    }

    /**
     * The permissions step lists web protection (VPN) and notifications; granting the VPN turns its
     * switch on; continuing initialises the SDK, ends the onboarding and hands over to the router,
     * which opens activation while no licence is valid.
     */
    @Test fun asksPermissionsThenInitialisesAndRoutesOn() {
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        val scenario = ActivityScenario.launch(OnBoardingActivity::class.java)
        rule.onNodeWithText(app.getString(StringResources2.permission_notifications_title)).assertExists()
        val vpn = rule.onAllNodes(isToggleable())[0]
        rule.onNodeWithText(app.getString(StringResources2.permission_vpn_title)).assertExists()
        vpn.assertIsOff().performClick()
        scenario.onActivity { activity ->
            val asked = shadowOf(activity).nextStartedActivityForResult
            assertEquals("android.net.vpn.PREPARE", asked.intent.action)
            shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null)
        }
        vpn.assertIsOn()
        rule.onNodeWithText(app.getString(StringResources2.accept_and_continue)).performClick()
        var next: Intent? = null
        val deadline = System.currentTimeMillis() + 30_000
        while (next?.component == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            rule.waitForIdle()
            next = shadowOf(app).nextStartedActivity
        }
        assertEquals(ActivationActivity::class.java.name, next!!.component?.className)
        assertFalse(app.getSharedPreferences("ZoneAlarm", Context.MODE_PRIVATE).getBoolean(PrefKeys.ONBOARDING_IN_PROGRESS, true))
        scenario.onActivity { assert(it.isFinishing) }
    }
}
