package parent.categories

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.blocking.BlockedCategory
import app.threat2.ThreatStatusManager as TSM
import app.ui.web.startWebProtection
import com.velrino.urlrsdk.UrlReputationSdk
import com.velrino.vpnsdk.dns.ShadowVpnServiceBuilder
import com.velrino.za.ui.main.activity.MainActivity
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class, shadows = [ShadowVpnServiceBuilder::class])
class ParentBlockedCategoriesTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()

    private fun phishingBlocked() = UrlReputationSdk.getPolicy().blockedCategories.contains(BlockedCategory.PHISHING.id)

    /**
     * Job 8: Web > content filtering lists the parent categories; Security opens its chooser, where
     * unticking Phishing unblocks it in the filtering policy; back on the list, Reset puts the
     * default categories back, Phishing blocked again.
     */
    @Test fun unblockingACategoryThenResetToDefaults() {
        startWebProtection(app)
        app.sp.edit().putBoolean("com.velrino.zonealarm.mobilesecurity.Model.FIRST_TIME_SCAN", false).commit() // the first scan is done
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.onNodeWithText(app.getString(R.string.my_web)).performClick()
            rule.waitForIdle()
            rule.onNodeWithText(app.getString(R.string.toolbar_title_content_filtering)).performClick()
            rule.onNodeWithText(app.getString(R.string.block_categories_button_text)).performClick()
            rule.waitForIdle()
            rule.onNodeWithText(app.getString(R.string.parent_blocked_categories_title)).assertExists()
            val blocked = phishingBlocked()
            rule.onNodeWithText(app.getString(R.string.block_categories_security)).performClick()
            rule.waitForIdle()
            rule.onNodeWithText(app.getString(R.string.block_categories_phishing)).performClick()
            rule.waitForIdle()
            assertEquals(!blocked, phishingBlocked())
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            rule.onNodeWithText(app.getString(R.string.reset)).performClick()
            rule.waitForIdle()
        }
        assertEquals(true, phishingBlocked())
    }
}
