package history

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.velrino.za.ui.main.activity.MainActivity
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class HistoryScreenTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()

    /** History, opened from the main menu, lists the events the app recorded, each with its own message. */
    @Test fun historyListsTheRecordedEvents() {
        app.eventDBHandler.logAppEvent("com.example.notes")
        app.eventDBHandler.logNetworkThreat(2, "HomeNet")
        app.eventDBHandler.logBlockedSite("bad.example")
        app.sp.edit().putBoolean("com.velrino.zonealarm.mobilesecurity.Model.FIRST_TIME_SCAN", false).commit() // the first scan is done
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitUntil(10_000) { rule.onAllNodes(hasText(app.getString(R.string.main_screen_link_scan_button_text))).fetchSemanticsNodes().isNotEmpty() } // the dashboard is up
            rule.onNodeWithContentDescription("More options").performClick()
            rule.onNodeWithText(app.getString(R.string.history)).performClick()
            for (message in listOf(app.getString(R.string.new_app_scanned_event, "com.example.notes"),
                    app.getString(R.string.new_network_threat_found_event, app.getString(R.string.low_risk), "HomeNet"),
                    app.getString(R.string.harmful_site_blocked_event, "bad.example"))) {
                // the events load off the main thread: the list is scrolled to the row once it is there
                rule.waitUntil(10_000) { runCatching { rule.onNode(hasScrollAction()).performScrollToNode(hasText(message)) }.isSuccess }
                rule.onNodeWithText(message).assertExists()
            }
        }
    }
}
