package app.mainscreen

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di4.StringResources2
import app.protect.api.AppProtect
import app.protect.api.ScanType
import app.protect.api.SdkWork
import com.gallarix.core.app_processor.AppListProcessorWorker
import com.velrino.za.ui.main.activity.MainActivity
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import java.time.Duration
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
@Config(application = StartedZaApplication::class, qualifiers = "h800dp")
class DashboardTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()
    private fun text(id: Int) = app.getString(id)
    private fun waitFor(id: Int) = rule.waitUntil(10_000) { rule.onAllNodesWithText(text(id)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * On the first start the dashboard runs the full scan at once (its progress stands in place of
     * the buttons) and, once the apps scan succeeded, no longer counts as first. Back on the screen,
     * the status title and the four category cards show, and a card opens its category.
     */
    @Test fun firstScanRunsThenTheCardsOpenTheirCategories() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            rule.onAllNodesWithText(text(StringResources2.main_screen_scan_button_text)).fetchSemanticsNodes().isNotEmpty()
        }
        assertFalse(app.getSharedPreferences("ZoneAlarm", 0).getBoolean("com.velrino.zonealarm.mobilesecurity.Model.FIRST_TIME_SCAN", true))
        // The cards are built on the next resume (or the SDK's risk-status broadcast), not during the first scan.
        scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        for (card in Category2.entries) waitFor(card.titleRes)
        rule.onNodeWithText(text(StringResources2.safe_title)).assertExists()
        rule.onNodeWithText(text(StringResources2.my_device)).performClick()
        rule.onNodeWithText(text(StringResources2.main_screen_scan_button_text)).assertDoesNotExist()
        waitFor(StringResources2.my_device_device_not_rooted)
    }

    /** With a malicious app found by the SDK's scan (the apps card red), the header tells of a threat. */
    @Test fun headerTellsOfTheMaliciousApp() {
        SdkWork.awaitAuthorization(app)
        SdkWork.installMaliciousApp(app)
        AppProtect.getInstance().scheduleScan({ }, -1, null, ScanType.APP)
        SdkWork.runScheduled(app, AppListProcessorWorker::class.java)
        SdkWork.runScheduled(app, AppListProcessorWorker::class.java)
        app.getSharedPreferences("ZoneAlarm", 0).edit().putBoolean("com.velrino.zonealarm.mobilesecurity.Model.FIRST_TIME_SCAN", false).commit()
        ActivityScenario.launch(MainActivity::class.java)
        waitFor(StringResources2.threats_detected)
    }

    /**
     * The full scan's progress steps: four steps in order (apps, device, network, finishing), each
     * ending at or above the one before, the last at 100 %, together lasting the 30 s of the scan.
     */
    @Test fun scanStepsRiseToHundredWithinThirtySeconds() {
        repeat(200) {
            val steps = ScanStepGenerator.INSTANCE.generateScanSteps()
            assertEquals(listOf(StringResources2.main_scanning_step1, StringResources2.main_scanning_step2,
                StringResources2.main_scanning_step3, StringResources2.main_scanning_step4), steps.map { it.textRes })
            assertEquals(30000L, steps.sumOf { it.durationMs })
            assertTrue(steps.all { it.durationMs > 0 })
            assertTrue(steps.first().toPercent >= 20f)
            assertTrue(steps.zipWithNext().all { (a, b) -> a.toPercent <= b.toPercent })
            assertEquals(100f, steps.last().toPercent)
        }
    }
}
