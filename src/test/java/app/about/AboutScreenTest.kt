package app.about

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.velrino.za.ui.main.activity.MainActivity
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class)
class AboutScreenTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()

    /** About, opened from the main menu, shows the app's version, the SDK's and the copyright; the licences link opens their list. */
    @Test fun aboutShowsVersionsAndOpensLicences() {
        app.sp.edit().putBoolean("com.velrino.zonealarm.mobilesecurity.Model.FIRST_TIME_SCAN", false).commit() // the first scan is done
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitUntil(10_000) { rule.onAllNodes(hasText(app.getString(R.string.main_screen_link_scan_button_text))).fetchSemanticsNodes().isNotEmpty() } // the dashboard is up
            rule.onNodeWithContentDescription("More options").performClick()
            rule.onNodeWithText(app.getString(R.string.about)).performClick()
            rule.onNodeWithText(app.getString(R.string.version_text, app.utils.versionName)).assertExists()
            rule.onNodeWithText("App Protect: ", substring = true).assertExists()
            rule.onNodeWithText(app.getString(R.string.copyright_message, Calendar.getInstance().get(Calendar.YEAR).toString())).assertExists()
            rule.onNodeWithText("Open source licenses").performClick()
            rule.waitForIdle()
        }
        assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
