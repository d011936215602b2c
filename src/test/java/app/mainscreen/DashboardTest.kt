package app.mainscreen

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.di4.ColorResources
import app.di4.StringResources2
import app.R
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.ZaMainTheme

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    @get:Rule val rule = createComposeRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    /** A dashboard card shows its category's title and subtitle and opens that category when tapped. */
    @Test fun categoryCardShowsItsTitleAndOpensItsCategory() {
        val opened = mutableListOf<Category2>()
        rule.setContent {
            ZaMainTheme {
                CategoryItem(MainScreenCategoryItem(Category2.Network, ColorResources.risk_title_color, "2 issues")) { opened += it }
            }
        }
        rule.onNodeWithText(ctx.getString(StringResources2.my_network)).assertExists()
        rule.onNodeWithText("2 issues").performClick()
        assertEquals(listOf(Category2.Network), opened)
    }

    /** The share-links tip shows its text and draws its pointer before the link-scan button is measured (no position) and after. */
    @Test fun shareLinksTipDrawsWithAndWithoutButtonPosition() {
        var x by mutableStateOf<Float?>(null)
        rule.setContent { ZaMainTheme { ShareLinksTip { x } } }
        rule.onNodeWithText(ctx.getString(R.string.main_screen_share_links_tip)).assertExists()
        x = 40f
        rule.onNodeWithText(ctx.getString(R.string.main_screen_share_links_tip)).assertExists()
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
