package app.settings

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.backgroundscan.BackgroundScanScheduler
import com.velrino.za.ui.main.activity.MainActivity
import com.velrino.za.ui.registration.ActivationActivity
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class, qualifiers = "en")
class SettingsScreenTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()
    private fun waitFor(id: Int) = rule.waitUntil(10_000) { rule.onAllNodes(hasText(app.getString(id))).fetchSemanticsNodes().isNotEmpty() }
    private fun openSettings(): ActivityScenario<MainActivity> {
        app.sp.edit().putBoolean("com.velrino.zonealarm.mobilesecurity.Model.FIRST_TIME_SCAN", false).commit() // the first scan is done
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor(R.string.main_screen_link_scan_button_text) // the dashboard is up
        rule.onNodeWithContentDescription("More options").performClick()
        rule.onNodeWithText(app.getString(R.string.action_settings)).performClick()
        return scenario
    }

    /**
     * Settings, opened from the main menu, shows its switches; the background-scan switch
     * turns the scans off; the weekly summary's day and time picker reschedules the summary to the
     * picked day, its time kept, which the screen shows again after a resume reloads the settings.
     */
    @Test fun backgroundScansAndWeeklySummaryDay() {
        openSettings().use { scenario ->
            rule.onNodeWithText(app.getString(R.string.enable_notifications)).assertExists()
            assertTrue(BackgroundScanScheduler.isBackgroundScanEnabled(app))
            rule.onAllNodes(isToggleable())[1].performClick()
            rule.waitForIdle()
            assertFalse(BackgroundScanScheduler.isBackgroundScanEnabled(app))
            rule.onNodeWithText(app.getString(R.string.weekly_summary_title)).performClick()
            rule.onNodeWithText("Friday").performClick()
            rule.onNodeWithText(app.getString(R.string.ok)).performSemanticsAction(SemanticsActions.OnClick)
            scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
            rule.onNodeWithText(app.getString(R.string.weekly_summary_text, "Friday", "10:00")).assertExists()
        }
    }

    /**
     * The subscription row, while the subscription can be changed, opens the activation Activity on
     * its subscription screen; Back leaves settings for the dashboard.
     */
    @Test fun subscriptionRowOpensTheSubscriptionAndBackLeaves() {
        openSettings().use { scenario ->
            rule.onNodeWithText(app.getString(R.string.subscribed_click_here_to_change)).performClick()
            rule.waitForIdle()
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(ActivationActivity::class.java.name, opened.component!!.className)
            assertTrue(opened.getBooleanExtra("OPEN_SUBSCRIPTION", false))
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitFor(R.string.main_screen_link_scan_button_text)
        }
    }

    /** Notifications switched on without the permission ask for it; granted, notifications are on. */
    @Test fun grantedNotificationPermissionTurnsNotificationsOn() {
        openSettings().use { scenario ->
            rule.onAllNodes(isToggleable())[0].performClick()
            rule.waitForIdle()
            scenario.onActivity { activity ->
                val asked = shadowOf(activity).lastRequestedPermission
                shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            }
            rule.waitForIdle()
            rule.onAllNodes(isToggleable())[0].assertIsOn()
        }
    }
}
