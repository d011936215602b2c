package app.ui.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.di4.StringResources2
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.ZaMainTheme

@RunWith(RobolectricTestRunner::class)
class SharedDialogsTest {
    @get:Rule val rule = createComposeRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    /** The error dialog shows its title and message, and OK dismisses it. */
    @Test fun errorDialogShowsTextAndOkDismisses() {
        var dismissed = 0
        rule.setContent {
            ZaMainTheme { ErrorDialog(ctx.getString(StringResources2.report_bug), ctx.getString(StringResources2.log_failed_to_prepare)) { dismissed++ } }
        }
        rule.onNodeWithText(ctx.getString(StringResources2.report_bug)).assertExists()
        rule.onNodeWithText(ctx.getString(StringResources2.log_failed_to_prepare)).assertExists()
        rule.onNodeWithText(ctx.getString(StringResources2.ok)).performClick()
        assertEquals(1, dismissed)
    }

    /** The loading body keeps its content and shows the bar only while loading; the progress dialog shows its message. */
    @Test fun loadingBodyAndProgressDialog() {
        var loading by mutableStateOf(true)
        val bar = SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)
        rule.setContent {
            LoadingScreenBody(loading) { Text("content") }
            if (loading) progressDialog(ctx.getString(StringResources2.log_collecting))
        }
        rule.onNodeWithText("content").assertExists()
        rule.onNodeWithText(ctx.getString(StringResources2.log_collecting)).assertExists()
        rule.onAllNodes(bar).assertCountEquals(2)
        loading = false
        rule.waitForIdle()
        rule.onAllNodes(bar).assertCountEquals(0)
        rule.onNodeWithText("content").assertExists()
    }
}
