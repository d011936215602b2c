package history

import android.content.Context
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.di4.StringResources2
import ui.ZaMainTheme
import header.HeaderData
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistorySummaryTest {
    @get:Rule val rule = createComposeRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    /** The history summary: each card shows its own count; the two site cards show only with the URL filter. */
    @Test fun cardsShowTheirCountsAndSiteCardsOnlyWithTheUrlFilter() {
        val counts = HeaderData(11, 12, 13, 14, 15, 16)
        rule.setContent { ZaMainTheme { HistorySummaryKt.historySummaryBody(false, counts, currentComposer, 0) } }
        for ((count, title) in listOf(11 to StringResources2.network_scans_summary_events, 12 to StringResources2.new_apps_summary_events,
                14 to StringResources2.network_threats_summary_events, 15 to StringResources2.apps_threats_summary_events)) {
            rule.onNodeWithText(count.toString()).assertExists()
            rule.onNodeWithText(ctx.getString(title)).assertExists()
        }
        rule.onNodeWithText("13").assertDoesNotExist()
        rule.onNodeWithText(ctx.getString(StringResources2.sites_blocked_summary_events)).assertDoesNotExist()
    }

    @Test fun siteCardsShowWithTheUrlFilter() {
        rule.setContent { ZaMainTheme { HistorySummaryKt.historySummaryBody(true, HeaderData(1, 2, 13, 4, 5, 16), currentComposer, 0) } }
        rule.onNodeWithText("13").assertExists()
        rule.onNodeWithText("16").assertExists()
        rule.onNodeWithText(ctx.getString(StringResources2.sites_scans_summary_event)).assertExists()
        rule.onNodeWithText(ctx.getString(StringResources2.sites_blocked_summary_events)).assertExists()
    }
}
