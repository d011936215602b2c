package parent.categories

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.blocking.BlockedCategory
import app.ui.web.startWebProtection
import com.velrino.urlrsdk.UrlReputationSdk
import com.velrino.vpnsdk.dns.ShadowVpnServiceBuilder
import com.velrino.za.ui.main.activity.MainActivity
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import org.robolectric.shadows.ShadowVpnService
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class, qualifiers = "h800dp", shadows = [ShadowVpnServiceBuilder::class])
class ParentBlockedCategoriesTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()

    private fun blocked() = UrlReputationSdk.getPolicy().blockedCategories

    /**
     * Web > content filtering lists the parent categories; Security opens its chooser, where
     * ticking Phishing changes it in the filtering policy; back on the list, Reset puts the
     * default blocked categories back into the policy.
     */
    @Test fun unblockingACategoryThenResetToDefaults() {
        ShadowVpnService.setPrepareResult(null) // the VPN permission was given
        startWebProtection(app)
        app.sp.edit().putBoolean("com.velrino.zonealarm.mobilesecurity.Model.FIRST_TIME_SCAN", false).commit() // the first scan is done
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.waitUntil(10_000) { rule.onAllNodes(hasText(app.getString(R.string.my_web))).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText(app.getString(R.string.my_web)).performClick()
            rule.waitUntil(10_000) { rule.onAllNodes(hasText(app.getString(R.string.toolbar_title_content_filtering))).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText(app.getString(R.string.toolbar_title_content_filtering)).performClick()
            rule.onNodeWithText(app.getString(R.string.block_categories_button_text)).performClick()
            rule.waitForIdle()
            rule.onNodeWithText(app.getString(R.string.parent_blocked_categories_subtitle)).assertExists()
            val phishing = BlockedCategory.PHISHING.id in blocked()
            rule.waitUntil(10_000) { rule.onAllNodes(hasText(app.getString(R.string.block_categories_security))).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText(app.getString(R.string.block_categories_security)).performClick()
            rule.waitUntil(10_000) { rule.onAllNodes(hasText(app.getString(R.string.block_categories_phishing))).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText(app.getString(R.string.block_categories_phishing)).performClick()
            rule.waitUntil(5_000) { BlockedCategory.PHISHING.id in blocked() != phishing }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            rule.waitUntil(10_000) { rule.onAllNodes(hasText(app.getString(R.string.reset)) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText(app.getString(R.string.reset)).performClick()
            rule.waitUntil(5_000) { blocked() == BlockedCategory.getDefaults().map { it.id }.toSet() }
            ShadowVpnService.setPrepareResult(Intent()) // as Robolectric starts it: Robolectric keeps it between tests
        }
    }
}
