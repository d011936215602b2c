package app.mainnav

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class MainNavTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()
    private fun text(id: Int) = app.getString(id)
    private fun waitFor(id: Int) = rule.waitUntil(10_000) { rule.onAllNodesWithText(text(id)).fetchSemanticsNodes().isNotEmpty() }
    private fun menu(item: Int) {
        rule.onNodeWithContentDescription("More options").performClick()
        rule.onNodeWithText(text(item)).performClick()
        rule.waitForIdle()
    }

    /**
     * The main Activity shows the dashboard under the app title. Its menu opens history (back
     * returns to the dashboard), shares the app's text through a chooser and opens the privacy
     * policy page on the server's address.
     */
    @Test fun menuOpensHistorySharesAndOpensPrivacyPolicy() {
        app.getSharedPreferences("ZoneAlarm", 0).edit().putBoolean("com.velrino.zonealarm.mobilesecurity.Model.FIRST_TIME_SCAN", false).commit()
        ActivityScenario.launch(MainActivity::class.java)
        rule.onNodeWithText(text(StringResources2.title)).assertExists()
        waitFor(StringResources2.main_screen_scan_button_text)
        menu(StringResources2.history)
        rule.onNodeWithText(text(StringResources2.main_screen_scan_button_text)).assertDoesNotExist()
        rule.onNodeWithText(text(StringResources2.history)).assertExists()
        rule.onNodeWithContentDescription("back").performClick()
        rule.onNodeWithText(text(StringResources2.main_screen_scan_button_text)).assertExists()

        menu(StringResources2.Share)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(text(StringResources2.share_text), share.getStringExtra(Intent.EXTRA_TEXT))

        menu(StringResources2.privacy_policy_menu_title)
        val page = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("127.0.0.1", page.data!!.host)
    }

    /**
     * A history notification tapped while the app is closed opens the main Activity on history; a
     * link shared to the app while it is open (a new intent) opens the link-scanning screen for it.
     */
    @Test fun notificationAndSharedLinkOpenTheirScreens() {
        // Robolectric's controller: MainActivity clears a handled intent, which ActivityScenario finds it by.
        app.getSharedPreferences("ZoneAlarm", 0).edit().putBoolean("com.velrino.zonealarm.mobilesecurity.Model.FIRST_TIME_SCAN", false).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("open_fragment_from_notification", 40)).setup()
        waitFor(StringResources2.history)
        rule.onNodeWithContentDescription("More options").assertDoesNotExist()
        activity.pause().newIntent(Intent().putExtra("link_scanning_receiver_scan_url", "http://example.com/page")).resume()
        rule.onNodeWithText(text(StringResources2.link_scanning_fragment_title)).assertExists()
    }
}
